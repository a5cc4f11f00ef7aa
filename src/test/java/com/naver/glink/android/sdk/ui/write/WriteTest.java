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
        final WritingArticle article = WritingArticle.newBuilder().a("Title").b("first")
                .a(Uri.parse("file:///a.png")).d("/v.mp4").a();
        assertEquals(4, article.f());
        final WritingArticle.Text second = new WritingArticle.Text("second");
        article.a(article.e().get(0), second);
        assertEquals("first\nsecond", article.h());
        article.b(second);
        assertEquals(1, article.m().size());
        assertEquals(1, article.c(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).size());
        assertFalse(article.i());

        final Responses.AttachImageResponse image = new Responses.AttachImageResponse();
        image.url = "u1";
        article.k().get(0).a(image);
        final Responses.AttachMovieResponse video = new Responses.AttachMovieResponse();
        video.url = "u2";
        article.k().get(1).a(video);
        assertTrue(article.i());
        assertEquals(new Gson().fromJson("[{type:text,text:first},{type:image,url:u1},{type:video,url:u2}]", List.class),
                new Gson().fromJson(article.j(), List.class));

        final Parcel parcel = Parcel.obtain();
        article.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final WritingArticle copy = WritingArticle.CREATOR.createFromParcel(parcel);
        assertEquals("Title", copy.o());
        assertEquals(article.j(), copy.j());
        assertEquals(WritingArticle.Video.class, copy.e().get(2).getClass());
        assertEquals(Uri.parse("file:///a.png"), copy.m().get(0).uri);
    }

    @Test
    public void fillsADraftFromAWriteForm() {
        final WritingArticle article = WritingArticle.newBuilder().b("old").a();
        article.a(new Gson().fromJson("{subject:S,contents:[{type:text,text:t},{type:image,url:u}]}",
                Responses.WriteArticleResponse.class));
        assertEquals("S", article.o());
        assertTrue(article.i());
        assertEquals(new Gson().fromJson("[{type:text,text:t},{type:image,url:u}]", List.class),
                new Gson().fromJson(article.j(), List.class));
    }

    @Test
    public void writesANewArticleWithAnImage() throws Exception {
        final File image = File.createTempFile("photo", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        OAuthLogin.getInstance().setUserToken("token");
        final WritingArticle draft = WritingArticle.newBuilder().a("With image").b("look").c(image.getPath()).a();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleWriter.a(-1, 2, draft)).addToBackStack(null).commit();
        activity.getFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.glink_save).performClick();
        await(() -> activity.findViewById(R.id.glink_save) == null);
        final CafeServer.Article saved = server.articles.values().iterator().next();
        assertEquals(2, saved.menuId);
        assertEquals("image", saved.contents.get(1).get("type"));
        assertArrayEquals(new byte[] {1, 2, 3}, server.files.get(saved.contents.get(1).get("url")));
    }

    @Test
    public void modifiesAnArticleThroughItsScreen() {
        final int id = post(1, "Old");
        final Responses.WriteArticleResponse[] form = new Responses.WriteArticleResponse[1];
        ArticleWriter.a(activity, id, (response, error) -> form[0] = response);
        await(() -> form[0] != null);
        final WritingArticle draft = WritingArticle.newBuilder().a();
        draft.a(form[0]);
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, ArticleWriter.a(id, form[0].menuId, draft)).commitNow();
        ((EditText) activity.findViewById(R.id.glink_title)).setText("New");
        activity.findViewById(R.id.glink_save).performClick();
        await(() -> "New".equals(server.articles.get(id).subject));
        assertEquals("Old text", server.articles.get(id).contents.get(0).get("text"));
    }
}
