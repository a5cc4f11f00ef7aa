/*
 * Always labelled text/plain UTF-8, whatever the value holds.
 */
package com.navercorp.volleyextensions.volleyer.multipart;

import java.io.IOException;
import java.io.OutputStream;

/** Stand-in for the volleyer library's text part. */
public class StringPart extends AbstractPart {

    private final String value;

    public StringPart(String name, String value) {
        super(name);
        this.value = value;
    }

    @Override
    protected String headers() {
        return "\r\nContent-Type: text/plain; charset=UTF-8\r\n";
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        out.write(value.getBytes("UTF-8"));
    }
}
