/*
 * headers() adds the filename and content type; writeContent streams the file unchanged.
 */
package com.navercorp.volleyextensions.volleyer.multipart;

import com.navercorp.volleyextensions.volleyer.http.ContentType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** Stand-in for the volleyer library's file part: the file's bytes under its name and content type. */
public class FilePart extends AbstractPart {

    private final File file;

    private final ContentType contentType;

    public FilePart(String name, File file, ContentType contentType) {
        super(name);
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    protected String headers() {
        return "; filename=\"" + file.getName() + "\"\r\nContent-Type: " + contentType + "\r\n";
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        Files.copy(file.toPath(), out);
    }
}
