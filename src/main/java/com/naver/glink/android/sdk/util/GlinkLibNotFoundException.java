/*
 * Unchecked exception whose getMessage returns the library name given to the constructor, while
 * toString returns only a fixed name constant.
 */
package com.naver.glink.android.sdk.util;

import com.ali.fixHelper;

public class GlinkLibNotFoundException extends RuntimeException{
    private static final String NAME = "GlinkLibNotFoundException";
    private String libName;

    static {
        fixHelper.fixfunc(new int[]{6601, 6602, 6603});
    }

    public GlinkLibNotFoundException(String name ) {
        libName = name;
    }

    @Override
    public String getMessage() {
        return libName;
    }

    @Override
    public String toString() {
        return NAME;
    }

}
