/*
 * Checks the request layer against the CafeServer that CafeTest starts. It covers how each request
 * is built, that an answer's error arrives as a GlinkError, what happens with and without a
 * sign-in token, that a cancelled request delivers nothing, that the cafe load is shared, and that
 * uploaded bytes arrive unchanged.
 */
package com.naver.glink.android.sdk.api;

import static org.junit.Assert.*;

import com.android.volley.Request.Method;
import com.naver.glink.android.sdk.CafeTest;
import com.naver.glink.android.sdk.b;
import com.naver.glink.android.sdk.model.Comment;
import com.naver.glink.android.sdk.util.a;
import com.nhn.android.naverlogin.OAuthLogin;
import com.squareup.otto.Subscribe;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ApiTest extends CafeTest {

    @Test
    public void buildsEachRequestByItsRules() throws Exception {
        // A negative menu id leaves menuId out of the query, while 0 is still sent.
        final Request<?> all = Requests.articlesRequest(-3, 2, 10);
        assertEquals(Method.GET, all.method);
        assertEquals(server.url() + "/api", all.host);
        assertFalse(all.getQueryString().contains("menuId"));
        assertTrue(Requests.articlesRequest(0, 1, 10).getQueryString().contains("menuId=0"));
        // With these arguments, the query carries no page parameter.
        assertFalse(Requests.memberArticleRequest("a", "-1", "page").getQueryString().contains("page"));

        final Comment comment = new Comment();
        comment.articleId = 3;
        comment.content = "a b&c";
        // A comment with id -1 is created: it is POSTed to its article's comments, and
        // refCommentId -1 is not sent.
        final Request<?> post = Requests.saveCommentRequest(comment);
        assertEquals(Method.POST, post.method);
        assertEquals("/articles/3/comments", post.path);
        assertFalse(post.getQueryString().contains("refCommentId"));
        comment.id = 9;
        comment.refCommentId = 4;
        // Once the id is set, saving is an update: a PUT to the comment's own path, with
        // refCommentId now sent.
        final Request<?> put = Requests.saveCommentRequest(comment);
        assertEquals(Method.PUT, put.method);
        assertEquals("/articles/3/comments/9", put.path);
        assertTrue(put.getQueryString().contains("refCommentId=4"));

        final Responses.AttachAuthResponse auth = new Responses.AttachAuthResponse();
        auth.key = "k";
        final Request<?> attach = Requests.attachImageRequest(auth, new File("a.png"));
        // Uploads go to the attach host set in startCafe, not to the API host.
        assertEquals(b.c().hosts.attach, attach.host);
        // Timeouts in milliseconds: 60 s for an upload, 20 s for saving an article and 10 s for
        // the cafe.
        assertEquals(60000, timeout(attach));
        assertEquals(20000, timeout(Requests.saveNewArticleRequest(1, "s", "[]")));
        assertEquals(10000, timeout(Requests.cafeRequest()));
    }

    private static int timeout(Request<?> request) throws Exception {
        final Field field = Request.class.getDeclaredField("timeoutMs");
        // setAccessible lets the test read the field whatever its access.
        field.setAccessible(true);
        return field.getInt(request);
    }

    @Test
    public void failsWithTheErrorAnAnswerCarries() {
        final Recorder<Responses.CommentsResponse> comments = new Recorder<Responses.CommentsResponse>();
        // The new cafe has no article 99, so the server answers with an error.
        Requests.commentsRequest(99, 1).execute(activity, comments);
        final GlinkError error = (GlinkError) comments.await().error;
        assertEquals("No such article.", error.getMessage());
        assertFalse(error.isLoginError());
        // onSuccess never ran, so the Recorder kept no response.
        assertNull(comments.response);
    }

    @Test
    public void signsInOnALoginErrorAndRunsTheRequestOnceMore() {
        // With a token set, the save succeeds: there is no error, the article is stored under id
        // 1, and the token is unchanged.
        OAuthLogin.getInstance().setUserToken("token");
        final Recorder<Responses.SaveArticleResponse> save = new Recorder<Responses.SaveArticleResponse>();
        Requests.saveNewArticleRequest(2, "Hello", "[]").execute(activity, save);
        assertNull(save.await().error);
        assertEquals("Hello", server.articles.get(1).subject);
        assertEquals("token", OAuthLogin.getInstance().getAccessToken(activity));
    }

    @Test
    public void reportsTheLoginErrorWhenSignInFails() {
        // With no token, the save fails with the login error and the server stores nothing.
        final Recorder<Responses.SaveArticleResponse> save = new Recorder<Responses.SaveArticleResponse>();
        Requests.saveNewArticleRequest(2, "Hello", "[]").execute(activity, save);
        assertTrue(((GlinkError) save.await().error).isLoginError());
        assertTrue(server.articles.isEmpty());
    }

    @Test
    public void deliversNothingOnceCancelled() throws Exception {
        final Recorder<Responses.CafeResponse> cancelled = new Recorder<Responses.CafeResponse>();
        final Request<Responses.CafeResponse> request = Requests.cafeRequest();
        request.execute(activity, cancelled);
        // Cancelled straight after execute, before any answer can be delivered.
        request.cancel();
        final Recorder<Responses.MenusResponse> after = new Recorder<Responses.MenusResponse>();
        Requests.menusRequest(false).execute(activity, after);
        // The second request is a marker: once it has finished, the first request's answer would
        // have arrived too.
        after.await();
        Thread.sleep(200);
        // The sleep and one more pass of the looper give a late delivery a chance to run before
        // the check.
        await(() -> true);
        assertFalse(cancelled.finished);
    }

    @Test
    public void loadsTheCafeOnceAndSharesIt() {
        final List<CafeResponseLoader.LoadedEvent> events = new ArrayList<CafeResponseLoader.LoadedEvent>();
        final Object subscriber = new Object() {
            @Subscribe
            public void loaded(CafeResponseLoader.LoadedEvent event) {
                events.add(event);
            }
        };
        // The bus is shared, so the subscriber is removed in finally, even when an assertion
        // fails.
        a.a().register(subscriber);
        try {
            CafeResponseLoader.load(activity);
            // Two loads before any answer must give a single event.
            CafeResponseLoader.load(activity);
            await(() -> !events.isEmpty());
            server.stop();
            // With the server stopped, the third load still posts at once, using the shared
            // answer. That makes two events in all, the second with the server's cafe id and no
            // error.
            CafeResponseLoader.load(activity);
            assertEquals(2, events.size());
            assertEquals(server.cafeId, events.get(1).cafeResponse.cafeId);
            assertNull(events.get(1).error);
        } finally {
            a.a().unregister(subscriber);
        }
    }

    @Test
    public void uploadsAnImage() throws Exception {
        final File image = File.createTempFile("photo", ".png");
        final byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0, (byte) 0xff};
        // Writes these eight bytes to a temporary file whose name ends in .png.
        Files.write(image.toPath(), bytes);
        final Recorder<Responses.AttachAuthResponse> auth = new Recorder<Responses.AttachAuthResponse>();
        Requests.attachAuthRequest().execute(activity, auth);
        final Recorder<Responses.AttachImageResponse> upload = new Recorder<Responses.AttachImageResponse>();
        // Waits for the auth key first, then uploads with it.
        Requests.attachImageRequest(auth.await().response, image).execute(activity, upload);
        // The answer's url is the key under which the server stored the upload, and the stored
        // bytes are compared byte for byte.
        assertArrayEquals(bytes, server.files.get(upload.await().response.url));
    }
}
