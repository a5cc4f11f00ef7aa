/*
 * Runs the writing flow in steps. load fetches the write form for a new or an existing article and
 * passes it to the Callback. newInstance packs a draft into the arguments, and onCreateView shows
 * the title and one view per content block. On save, onClick copies the edited text back into the
 * draft. upload then sends each pending attachment in turn, fetching its own auth key first, and
 * save sends the title and the draft's JSON, popping the back stack when it succeeds. A failed
 * step is shown as a toast and ends the chain there.
 */
package com.naver.glink.android.sdk.ui.write;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Request;
import com.naver.glink.android.sdk.api.Requests;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;

import java.io.File;
import java.util.List;

/**
 * Writes a new article or modifies one: load(activity, articleId, callback) loads the write form, and
 * the writer screen, opened on the back stack, edits a draft, uploads its new attachments, saves it
 * and closes.
 */
public class ArticleWriter extends Fragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreateView. The views' tags point into it, so edits are written
     * straight into this object.
     */
    private WritingArticle article;

    /**
     * -1 means the draft is saved as a new article in menuId.
     */
    private int articleId;

    private int menuId;

    private EditText title;

    private LinearLayout contents;

    /** Hears of the write form, or of the error that kept it from loading. */
    public interface Callback {
        void a(Responses.WriteArticleResponse response, VolleyError error);
    }

    /** Loads the write form: a new article's for articleId -1, else the existing article's. */
    public static void load(Activity activity, int articleId, final Callback callback) {
        // -1 selects the empty form; any other id fetches that article's menu, subject and blocks.
        final Request<Responses.WriteArticleResponse> request = articleId == -1 ? Requests.writeArticleRequest()
                : Requests.modifyArticleRequest(articleId);
        request.execute(activity, new RequestListener<Responses.WriteArticleResponse>() {
            // Uses onFinally rather than onSuccess, so the callback is called exactly once, with a
            // null response when the form failed to load.
            @Override
            public void onFinally(Responses.WriteArticleResponse response, VolleyError error) {
                callback.a(response, error);
            }
        });
    }

    /** The writer screen for a draft; articleId -1 saves it as a new article in menuId. */
    public static ArticleWriter newInstance(int articleId, int menuId, WritingArticle article) {
        final Bundle arguments = new Bundle();
        arguments.putInt("articleId", articleId);
        arguments.putInt("menuId", menuId);
        // The draft itself travels as a Parcelable argument, which onCreateView reads back.
        arguments.putParcelable("article", article);
        final ArticleWriter writer = new ArticleWriter();
        writer.setArguments(arguments);
        return writer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        articleId = getArguments().getInt("articleId");
        menuId = getArguments().getInt("menuId");
        article = getArguments().getParcelable("article");
        final View view = inflater.inflate(R.layout.glink_writer, container, false);
        title = view.findViewById(R.id.glink_title);
        title.setText(article.getTitle());
        contents = view.findViewById(R.id.glink_contents);
        for (WritingArticle.Content content : article.getContents()) {
            // Only text blocks are editable. Images and videos get a plain TextView showing their
            // class's simple name, such as Image.
            final TextView block = content instanceof WritingArticle.Text ? new EditText(getActivity())
                    : new TextView(getActivity());
            block.setText(content instanceof WritingArticle.Text ? ((WritingArticle.Text) content).getText()
                    : content.getClass().getSimpleName());
            // The tag links the view to its block, so onClick can write edited text back.
            block.setTag(content);
            contents.addView(block);
        }
        view.findViewById(R.id.glink_save).setOnClickListener(this);
        return view;
    }

    /** Save: takes the edited title and texts, uploads the attachments not uploaded yet, then saves. */
    @Override
    public void onClick(View view) {
        // The draft is updated before uploading, so save sends what is on screen.
        article.setTitle(title.getText().toString());
        for (int i = 0; i < contents.getChildCount(); i++) {
            // Walks the views in order and relies on the tags set in onCreateView; non-text blocks
            // are skipped.
            if (contents.getChildAt(i).getTag() instanceof WritingArticle.Text) {
                ((WritingArticle.Text) contents.getChildAt(i).getTag())
                        .setText(((TextView) contents.getChildAt(i)).getText().toString());
            }
        }
        // Starts the chain that ends in save.
        upload(article.getPendingAttachments());
    }

    /**
     * Anything that is not an Image is cast to Video, so attachments must be one of the two.
     */
    private static Uri uri(WritingArticle.Content content) {
        return content instanceof WritingArticle.Image ? ((WritingArticle.Image) content).uri
                : ((WritingArticle.Video) content).uri;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void upload(final List<WritingArticle.Attachment> attachments) {
        if (attachments.isEmpty()) {
            save();
            return;
        }
        // Removing from the front shrinks the list that the next call sees, which is what ends the
        // recursion.
        final WritingArticle.Attachment attachment = attachments.remove(0);
        Requests.attachAuthRequest().execute(getActivity(), new RequestListener<Responses.AttachAuthResponse>(true) {
            @Override
            public void onSuccess(Responses.AttachAuthResponse auth) {
                // Uses the Uri's path as a local file path.
                final File file = new File(uri(attachment).getPath());
                // Raw types, because the image and movie requests answer with different Response
                // types and both are handled as Response here.
                final Request request = attachment instanceof WritingArticle.Image
                        ? Requests.attachImageRequest(auth, file) : Requests.attachMovieRequest(auth, file);
                request.execute(getActivity(), new RequestListener<Response>(true) {
                    @Override
                    public void onSuccess(Response response) {
                        // Keeps the upload's answer on the attachment before moving on to the next
                        // one.
                        attachment.setResponse(response);
                        upload(attachments);
                    }
                });
            }
        });
    }

    private void save() {
        // Same rule as load: -1 creates the article in menuId, and any other id updates that
        // article.
        final Request<Responses.SaveArticleResponse> request = articleId == -1
                ? Requests.saveNewArticleRequest(menuId, article.getTitle(), article.toJson())
                : Requests.saveArticleRequest(articleId, menuId, article.getTitle(), article.toJson());
        request.execute(getActivity(), new RequestListener<Responses.SaveArticleResponse>(true) {
            @Override
            public void onSuccess(Responses.SaveArticleResponse response) {
                // Success closes the writer by popping its back stack entry.
                getFragmentManager().popBackStack();
            }
        });
    }
}
