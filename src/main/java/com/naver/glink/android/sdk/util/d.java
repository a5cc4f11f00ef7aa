/*
 * Guesses a file's MIME type from its name alone, not from its bytes, falling back to a generic
 * binary type.
 */
package com.naver.glink.android.sdk.util;

import java.io.File;
import java.net.URLConnection;

public class d {

    /** The MIME type told by the file's name, application/octet-stream when it tells none. */
    public static String b(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type != null ? type : "application/octet-stream";
    }
}
