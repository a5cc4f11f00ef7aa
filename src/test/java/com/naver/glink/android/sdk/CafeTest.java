/*
 * Gives every API test a fresh setup. startCafe starts a CafeServer with menus "Notice" and "Free"
 * under a new cafe id, builds an activity and points the SDK at the server; stopCafe stops the
 * server. Requests answer on the main thread, so tests call await, which drives the main looper
 * until a Recorder has seen onFinally.
 */
package com.naver.glink.android.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cafeserver.CafeServer;

import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Requests;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestLifecycle;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** Sets the SDK up against a new cafe on the server stand-in for each test; nobody is signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class CafeTest {

    /**
     * Static and pre-incremented, so each test gets its own id: 101, then 102, and so on.
     */
    private static int cafeId = 100;

    protected CafeServer server;

    protected Activity activity;

    @Before
    public void startCafe() throws Exception {
        server = new CafeServer(++cafeId, "Notice", "Free").start(0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        b.a(activity, cafeId, server.url() + "/api", server.url() + "/attach", server.url() + "/web");
        // Clears any token a previous test set, so requests start signed out.
        OAuthLogin.getInstance().setUserToken(null);
    }

    /** Posts an article with one text block through the SDK, signing in; returns its id. */
    protected int post(int menuId, String subject) {
        // Saving needs a signed-in user; the token stays set afterwards.
        OAuthLogin.getInstance().setUserToken("token");
        final Recorder<Responses.SaveArticleResponse> save = new Recorder<Responses.SaveArticleResponse>();
        Requests.saveNewArticleRequest(menuId, subject, "[{\"type\":\"text\",\"text\":\"" + subject + " text\"}]")
                .execute(activity, save);
        save.await();
        // The newest article has the highest id, so the maximum key is the one just saved.
        return Collections.max(server.articles.keySet());
    }

    @After
    public void stopCafe() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline, so a condition that never holds fails after ten seconds of real
        // time.
        final long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            // Each pass lets queued main-thread callbacks run, then sleeps briefly so network
            // threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Keeps what a request told its caller. */
    public static class Recorder<T extends Response> implements RequestLifecycle<T> {

        public T response;

        public VolleyError error;

        public boolean finished;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onFailure(T response, VolleyError error) {
            // Only the error is kept, so response stays null on failure.
            this.error = error;
        }

        @Override
        public void onFinally(T response, VolleyError error) {
            // Set in onFinally, so await returns only after the success or failure callback has
            // also run.
            finished = true;
        }

        public Recorder<T> await() {
            // Returns itself, so a test can read the fields straight after waiting.
            CafeTest.await(() -> finished);
            return this;
        }
    }
}
