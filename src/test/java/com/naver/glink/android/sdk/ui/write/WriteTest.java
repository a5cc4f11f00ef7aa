/*
 * Tests a WritingArticle draft on its own through building, editing, upload results, JSON and a
 * Parcel, then ArticleWriter saving new and modified articles to the cafe server. JSON is compared
 * after Gson parses both sides into lists, so key order and quoting don't matter. The expected
 * strings use Gson's lenient unquoted form.
 */
package com.naver.glink.android.sdk.ui.write;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.EditText;

import cafeserver.CafeServer;

import com.google.gson.Gson;
import com.naver.glink.android.sdk.CafeTest;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Responses;
import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class WriteTest extends CafeTest {

    @Test
    public void draftsAnArticleAndKeepsItThroughAParcel() {
        final WritingArticle article = WritingArticle.newBuilder().setTitle("Title").addText("first")
                .addImage(Uri.parse("file:///a.png")).addVideo("/v.mp4").build();
        assertEquals(4, article.getVisibility());
        final WritingArticle.Text second = new WritingArticle.Text("second");
        // Inserts second right after the first text block, so getText joins the two text blocks
        // with a newline.
        article.insertContent(article.getContents().get(0), second);
        assertEquals("first\nsecond", article.getText());
        article.removeContent(second);
        assertEquals(1, article.getImages().size());
        assertEquals(1, article.getAttachments(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).size());
        assertFalse(article.isUploaded());

        // Giving both attachments a response with a URL is what turns isUploaded true. toJson then
        // writes each attachment as its type and URL, in content order.
        final Responses.AttachImageResponse image = new Responses.AttachImageResponse();
        image.url = "u1";
        article.getAttachments().get(0).setResponse(image);
        final Responses.AttachMovieResponse video = new Responses.AttachMovieResponse();
        video.url = "u2";
        article.getAttachments().get(1).setResponse(video);
        assertTrue(article.isUploaded());
        assertEquals(new Gson().fromJson("[{type:text,text:first},{type:image,url:u1},{type:video,url:u2}]", List.class),
                new Gson().fromJson(article.toJson(), List.class));

        final Parcel parcel = Parcel.obtain();
        article.writeToParcel(parcel, 0);
        // Rewinds to the start, because otherwise the read would begin after the data just
        // written.
        parcel.setDataPosition(0);
        final WritingArticle copy = WritingArticle.CREATOR.createFromParcel(parcel);
        assertEquals("Title", copy.getTitle());
        assertEquals(article.toJson(), copy.toJson());
        // The third content must come back as a Video, not just as an equal JSON block.
        assertEquals(WritingArticle.Video.class, copy.getContents().get(2).getClass());
        assertEquals(Uri.parse("file:///a.png"), copy.getImages().get(0).uri);
    }

    @Test
    public void fillsADraftFromAWriteForm() {
        final WritingArticle article = WritingArticle.newBuilder().addText("old").build();
        // fill takes the title and contents from the form, so the old text is gone, and an image
        // that already has a URL counts as uploaded.
        article.fill(new Gson().fromJson("{subject:S,contents:[{type:text,text:t},{type:image,url:u}]}",
                Responses.WriteArticleResponse.class));
        assertEquals("S", article.getTitle());
        assertTrue(article.isUploaded());
        assertEquals(new Gson().fromJson("[{type:text,text:t},{type:image,url:u}]", List.class),
                new Gson().fromJson(article.toJson(), List.class));
    }

    @Test
    public void writesANewArticleWithAnImage() throws Exception {
        final File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // Sets a sign-in token before saving, because the server answers a write that carries no
        // Authorization header with a login error.
        OAuthLogin.getInstance().setUserToken("token");
        final WritingArticle draft = WritingArticle.newBuilder().setTitle("With image").addText("look").addImage(image.getPath()).build();
        // -1 stands where an article id goes, and the save is expected to create a new article in
        // menu 2.
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleWriter.newInstance(-1, 2, draft)).addToBackStack(null).commit();
        activity.getFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.glink_save).performClick();
        await(() -> activity.findViewById(R.id.glink_save) == null);
        final CafeServer.Article saved = server.articles.values().iterator().next();
        assertEquals(2, saved.menuId);
        assertEquals("image", saved.contents.get(1).get("type"));
        // The server keeps uploaded bytes under the URL it gave, so this shows the file arrived
        // unchanged and its URL took the image's place in the contents.
        assertArrayEquals(new byte[] {1, 2, 3}, server.files.get(saved.contents.get(1).get("url")));
    }

    @Test
    public void modifiesAnArticleThroughItsScreen() {
        final int id = post(1, "Old");
        // A one-element array lets the callback, a lambda, store the loaded form.
        final Responses.WriteArticleResponse[] form = new Responses.WriteArticleResponse[1];
        ArticleWriter.load(activity, id, (response, error) -> form[0] = response);
        await(() -> form[0] != null);
        final WritingArticle draft = WritingArticle.newBuilder().build();
        draft.fill(form[0]);
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleWriter.newInstance(id, form[0].menuId, draft)).commitNow();
        ((EditText) activity.findViewById(R.id.glink_title)).setText("New");
        activity.findViewById(R.id.glink_save).performClick();
        await(() -> "New".equals(server.articles.get(id).subject));
        // Only the title was edited, so the body must stay as the modify form gave it.
        assertEquals("Old text", server.articles.get(id).contents.get(0).get("text"));
    }
}
