/*
 * Tests the cafe's main screen through ExampleHost, which a Robolectric ActivityController builds
 * fresh for each test after the host's static server is set and tears down afterwards. One test
 * browses the tabs, the articles and an opened page. The other checks the retry dialog, and that
 * the host closes when the server is down.
 */
package com.naver.glink.android.sdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.naver.glink.android.sdk.CafeTest;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.example.ExampleHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TabsFragmentTest extends CafeTest {

    private ActivityController<ExampleHost> host;

    @Before
    public void setUpHost() {
        // onCreate reads this static field, so it must be assigned before setup creates the
        // activity.
        ExampleHost.server = server;
        host = Robolectric.buildActivity(ExampleHost.class);
    }

    @After
    public void closeHost() {
        host.pause().stop().destroy();
    }

    /**
     * Joins the children's texts as List.toString does, for example "[Notice, Free]". Every child
     * must be a TextView, or the cast throws.
     */
    private static String texts(ViewGroup group) {
        final List<CharSequence> texts = new ArrayList<CharSequence>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /** Also the README's start: prints what the example host's screen shows. */
    @Test
    public void browsesTheCafe() {
        post(1, "Welcome");
        final int hello = post(2, "Hello");
        final ExampleHost activity = host.setup().get();
        final ViewGroup tabs = activity.findViewById(R.id.glink_tab_bar);
        final ViewGroup articles = activity.findViewById(R.id.glink_articles);
        // At first only Welcome, the article of menu 1, is listed under the first tab.
        await(() -> "[Welcome]".equals(texts(articles)));
        // split(",")[0] of "[Notice, Free]" is "[Notice", so the added "]" prints "[Notice]".
        System.out.println("Tabs: " + texts(tabs) + "\nArticles of " + texts(tabs).split(",")[0] + "]: " + texts(articles));
        assertEquals("[Notice, Free]", texts(tabs));
        tabs.getChildAt(1).performClick();
        await(() -> "[Hello]".equals(texts(articles)));
        System.out.println("Articles of [Free]: " + texts(articles));
        articles.getChildAt(0).performClick();
        activity.getFragmentManager().executePendingTransactions();
        final String url = shadowOf((WebView) activity.findViewById(R.id.glink_web)).getLastLoadedUrl();
        System.out.println("Opened: " + url);
        assertTrue(url.contains("/articles/" + hello + "?"));
    }

    @Test
    public void offersToRetryALoadErrorAndClosesWhenCancelled() {
        // Stopping the server before setup makes the screen's first load fail.
        server.stop();
        host.setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        final AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The retry must fail again and show a new dialog, told apart from the first by identity.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        // Cancelling the dialog instead of retrying must finish the host.
        await(host.get()::isFinishing);
    }
}
