/*
 * An Activity that hands the static server's cafe id and its /api, /attach and /web base URLs to
 * b.a, then fills its content view with a TabsFragment.
 */
package com.naver.glink.android.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import cafeserver.CafeServer;

import com.naver.glink.android.sdk.b;
import com.naver.glink.android.sdk.ui.TabsFragment;

/**
 * The example host: sets the SDK up against the cafe server stand-in and shows the cafe's screen.
 */
public class ExampleHost extends Activity {

    /**
     * Must be set before onCreate runs, because onCreate reads it without a null check.
     */
    public static CafeServer server;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.a(this, server.cafeId, server.url() + "/api", server.url() + "/attach", server.url() + "/web");
        getFragmentManager().beginTransaction().add(android.R.id.content, new TabsFragment()).commit();
    }
}
