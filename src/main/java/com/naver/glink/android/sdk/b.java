package com.naver.glink.android.sdk;

import android.content.Context;

import com.naver.glink.android.sdk.util.GlinkLibNotFoundException;

/**
 * The SDK's set-up, shared by every request and screen: the host's context, the cafe id (a) and
 * the servers (b).
 */
public class b {

    private static final b INSTANCE = new b();

    public Context context;

    public int a;

    public Hosts b = new Hosts();

    public static b c() {
        return INSTANCE;
    }

    /**
     * Set up by the host before any screen or request. Throws GlinkLibNotFoundException, with the
     * library's name, when a library the SDK needs is missing.
     */
    public static void a(Context context, int cafeId, String apiHost, String attachHost, String webHost) {
        String[][] libraries = {{"com.android.volley.toolbox.Volley", "Volley"}, {"com.google.gson.Gson", "Gson"},
                {"com.squareup.otto.Bus", "Otto"}, {"com.nhn.android.naverlogin.OAuthLogin", "OAuthLogin"}};
        for (String[] library : libraries) {
            try {
                Class.forName(library[0]);
            } catch (ClassNotFoundException e) {
                throw new GlinkLibNotFoundException(library[1]);
            }
        }
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.a = cafeId;
        INSTANCE.b.a = apiHost;
        INSTANCE.b.b = attachHost;
        INSTANCE.b.c = webHost;
    }

    /** The API host (a), the attachment upload host (b) and the web host of article pages (c). */
    public static class Hosts {

        public String a;

        public String b;

        public String c;
    }
}
