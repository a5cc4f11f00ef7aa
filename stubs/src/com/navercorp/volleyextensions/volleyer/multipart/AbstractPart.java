package com.navercorp.volleyextensions.volleyer.multipart;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the volleyer library's multipart part: a named part that writes itself, headers
 * and content, into a multipart/form-data body.
 */
public abstract class AbstractPart {

    protected final String name;

    protected AbstractPart(String name) {
        this.name = name;
    }

    /** Extra header lines after Content-Disposition, each ending in CRLF. */
    protected abstract String headers();

    protected abstract void writeContent(OutputStream out) throws IOException;

    public void write(OutputStream out, String boundary) throws IOException {
        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\"" + headers() + "\r\n")
                .getBytes("UTF-8"));
        writeContent(out);
        out.write("\r\n".getBytes("UTF-8"));
    }
}
