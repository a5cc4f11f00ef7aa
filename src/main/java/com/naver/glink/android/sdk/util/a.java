/*
 * Holds one Otto Bus for the whole SDK; subscribers and posters must all use this same instance.
 */
package com.naver.glink.android.sdk.util;

import com.squareup.otto.Bus;

/** The SDK's event bus, on the main thread. */
public class a {

    private static final Bus BUS = new Bus();

    public static Bus a() {
        return BUS;
    }
}
