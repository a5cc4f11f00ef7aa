package com.navercorp.volleyextensions.volleyer.http;

/** Stand-in for the volleyer library's ContentTypes: the content types a response parser reads. */
public class ContentTypes {

    public final ContentType[] types;

    public ContentTypes(ContentType... types) {
        this.types = types;
    }
}
