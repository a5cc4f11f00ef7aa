package com.navercorp.volleyextensions.volleyer.http;

/** Stand-in for the volleyer library's ContentType: one MIME type, as a multipart part declares it. */
public class ContentType {

    private final String mimeType;

    private ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static ContentType createContentType(String mimeType) {
        return new ContentType(mimeType);
    }

    @Override
    public String toString() {
        return mimeType;
    }
}
