/*
 * Robolectric tests of the article screen against the cafe server. Each test opens an
 * ArticleFragment on a newly posted article that already has one comment, drives its views, and
 * checks both the views and the server's stored data, polling with await where updates arrive
 * later. A shadow WebView fakes find-in-page, and drag replays swipes on the WebView, which has no
 * size here.
 */
package com.naver.glink.android.sdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.naver.glink.android.sdk.CafeTest;
import com.naver.glink.android.sdk.R;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/**
 * Installs SearchingWebView for every test in this class in place of the default WebView shadow,
 * so find calls reach the fake search.
 */
@Config(shadows = ArticleFragmentTest.SearchingWebView.class)
public class ArticleFragmentTest extends CafeTest {

    /** Stands in for the WebView's search, which Robolectric does not do: counts two matches. */
    @Implements(WebView.class)
    public static class SearchingWebView extends ShadowWebView {
        WebView.FindListener listener;

        @Implementation
        protected void setFindListener(WebView.FindListener listener) {
            // Only the latest listener is kept, and calling findAllAsync before any listener is
            // set throws a NullPointerException.
            this.listener = listener;
        }

        @Implementation
        protected void findAllAsync(String find) {
            // An interim result with one match comes first, then the final one with two and
            // isDoneCounting true, so a view that shows the last report ends on 2.
            listener.onFindResultReceived(0, 1, false);
            listener.onFindResultReceived(0, 2, true);
        }
    }

    private int id;

    private WebView web;

    @Before
    public void openArticle() {
        id = post(1, "Hello");
        // The server matches the comment's id 9 against the last path segment of the delete
        // request.
        server.articles.get(id).comments.add(Map.of("id", 9, "articleId", id, "content", "Nice"));
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, ArticleFragment.newInstance(id, "text"))
                .addToBackStack(null).commit();
        // commit only queues the transaction, and running it now creates the fragment's views so
        // glink_web can be found on the next line.
        activity.getFragmentManager().executePendingTransactions();
        web = activity.findViewById(R.id.glink_web);
    }

    /** Robolectric's WebView has no size, so the page gets each touch as its parent would hand it on. */
    private void drag(float dx, float dy) {
        final long time = SystemClock.uptimeMillis();
        for (MotionEvent event : new MotionEvent[] {MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 50, 0),
                MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50 + dx, 50 + dy, 0),
                MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50 + dx, 50 + dy, 0)}) {
            // The page gets each event before the refresh view, so whatever the page does with a
            // gesture is settled before the refresh view judges the pull.
            web.dispatchTouchEvent(event);
            activity.findViewById(R.id.glink_refresh).dispatchTouchEvent(event);
        }
    }

    @Test
    public void readsTheArticle() {
        // The trailing ? keeps the prefix check exact: for id 1 it rejects a load of article 12.
        final String url = server.url() + "/web/v1/articles/" + id + "?";
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));
        // Finishing the page is expected to start the search, and the fake's two matches must then
        // show in glink_find_count.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("2", ((TextView) activity.findViewById(R.id.glink_find_count)).getText().toString());

        web.loadUrl("about:blank");
        // A drag of 300 across and 200 down must not reload, while a straight 200-pixel pull must
        // reload the article, so only the sideways part decides.
        drag(300, 200);
        assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
        drag(0, 200);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url));

        // Links into the server's own /web pages stay in the WebView. Other addresses are taken
        // over and ask first in a dialog.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/web/x"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/x"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        final Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/x"), intent.getData());
    }

    @Test
    public void likesTheArticleOnlySignedIn() {
        activity.findViewById(R.id.glink_like).performClick();
        final TextView count = activity.findViewById(R.id.glink_like_count);
        await(() -> "1".equals(count.getText().toString()));
        // Without a token, the second like must show the message the cafe server gives to a
        // non-GET API call with no Authorization header, and the count stays at 1.
        OAuthLogin.getInstance().setUserToken(null);
        activity.findViewById(R.id.glink_like).performClick();
        await(() -> "Please sign in.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.articles.get(id).likeCount);
    }

    @Test
    public void modifiesThenDeletesTheArticle() {
        activity.findViewById(R.id.glink_more).performClick();
        // Item 0 of the more menu opens the editor, whose title field appears later. Item 1,
        // further down, deletes the article.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> activity.findViewById(R.id.glink_title) != null);
        ((EditText) activity.findViewById(R.id.glink_title)).setText("New");
        web.loadUrl("about:blank");
        activity.findViewById(R.id.glink_save).performClick();
        await(() -> activity.findViewById(R.id.glink_title) == null);
        assertEquals("New", server.articles.get(id).subject);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/articles/" + id));

        activity.findViewById(R.id.glink_more).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> activity.findViewById(R.id.glink_web) == null);
        assertTrue(server.articles.isEmpty());
    }

    @Test
    public void listsCommentsAndDeletesOneOnALongPress() {
        final ViewGroup comments = activity.findViewById(R.id.glink_comments);
        await(() -> comments.getChildCount() == 1);
        assertEquals("Nice", ((TextView) comments.getChildAt(0)).getText().toString());
        comments.getChildAt(0).performLongClick();
        await(() -> comments.getChildCount() == 0);
        assertTrue(server.articles.get(id).comments.isEmpty());
    }
}
