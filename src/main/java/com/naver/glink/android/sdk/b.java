/*
 * Holds the SDK's one shared set-up object. a runs first: it checks that each needed library is on
 * the class path, then fills in the context, cafe id and hosts, which c hands to the rest of the
 * code.
 */
package com.naver.glink.android.sdk;

import android.content.Context;

import com.naver.glink.android.sdk.util.GlinkLibNotFoundException;

/**
 * The SDK's set-up, shared by every request and screen: the host's context, the cafe id and the
 * servers.
 */
public class b {

    /**
     * Created eagerly, so c never returns null; its fields stay null or zero until a runs.
     */
    private static final b INSTANCE = new b();

    public Context context;

    public int cafeId;

    /**
     * One Hosts object for the whole run: a overwrites its fields rather than replacing it.
     */
    public Hosts hosts = new Hosts();

    public static b c() {
        return INSTANCE;
    }

    /**
     * Set up by the host before any screen or request. Throws GlinkLibNotFoundException, with the
     * library's name, when a library the SDK needs is missing.
     */
    public static void a(Context context, int cafeId, String apiHost, String attachHost, String webHost) {
        // Each pair is a class to look up and the name reported when it is absent. They are
        // checked in this order, and the first missing one stops set-up.
        String[][] libraries = {{"com.android.volley.toolbox.Volley", "Volley"}, {"com.google.gson.Gson", "Gson"},
                {"com.squareup.otto.Bus", "Otto"}, {"com.nhn.android.naverlogin.OAuthLogin", "OAuthLogin"}};
        for (String[] library : libraries) {
            try {
                Class.forName(library[0]);
            } catch (ClassNotFoundException e) {
                // Thrown before any field is written, so a failed set-up leaves earlier values in
                // place. With Volley present but Gson absent, for example, the exception names
                // "Gson".
                throw new GlinkLibNotFoundException(library[1]);
            }
        }
        // Keeps the application context rather than the one passed in, so the static instance does
        // not keep an activity alive.
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.cafeId = cafeId;
        INSTANCE.hosts.api = apiHost;
        INSTANCE.hosts.attach = attachHost;
        INSTANCE.hosts.web = webHost;
    }

    /** The API host, the attachment upload host and the web host of article pages. */
    public static class Hosts {

        public String api;

        public String attach;

        public String web;
    }
}
