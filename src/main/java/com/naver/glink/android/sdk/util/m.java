/*
 * Turns a null string into an empty one and leaves every other string unchanged.
 */
package com.naver.glink.android.sdk.util;

public class m {

    /** The text, or "" for null. */
    public static String a(String text) {
        return text != null ? text : "";
    }
}
