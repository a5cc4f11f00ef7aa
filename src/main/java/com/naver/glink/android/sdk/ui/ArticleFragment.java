/*
 * Shows one article. load points the WebView at the URL and headers of articleRequest instead of
 * running the request, then fetches the comments. WebViewHolder keeps navigation on the article's
 * host and runs the search once a page finishes. From onCreate until onDestroy the fragment
 * listens to its FragmentManager's back stack, comparing against backStackCount. The refresh, like
 * and more controls are wired in onCreateView.
 */
package com.naver.glink.android.sdk.ui;

import android.app.Fragment;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.naver.glink.android.sdk.R;
import com.naver.glink.android.sdk.api.Request;
import com.naver.glink.android.sdk.api.Requests;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.ui.write.ArticleWriter;

import java.util.Map;

/**
 * An article's screen: its page, pulled down to reload; its likes; modify and delete; its comments,
 * each deleted by a long press.
 */
public class ArticleFragment extends Fragment {

    /**
     * Read from the arguments in onCreate; every request of this screen uses it.
     */
    int articleId;

    /** The back stack's size when last seen; a smaller one means the screen is back on top. */
    int backStackCount;

    SwipeRefreshLayout swipeRefreshLayout;

    WebViewHolder webViewHolder;

    TextView likeCount;

    LinearLayout comments;

    private ArticleFragment$9 backStackListener;

    /** The screen of an article; a query that is not null is looked for in its page. */
    public static ArticleFragment newInstance(int articleId, String query) {
        final Bundle arguments = new Bundle();
        arguments.putInt("articleId", articleId);
        arguments.putString("query", query);
        final ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getArguments().getInt("articleId");
        // Taken before the listener is added, so the first back stack change is compared against
        // the state at creation.
        backStackCount = getFragmentManager().getBackStackEntryCount();
        backStackListener = new ArticleFragment$9(this, getFragmentManager());
        // Registered on the FragmentManager, which outlives this fragment; that is why onDestroy
        // removes it.
        getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.glink_article, container, false);
        swipeRefreshLayout = view.findViewById(R.id.glink_refresh);
        swipeRefreshLayout.setOnRefreshListener(new ArticleFragment$6(this));
        webViewHolder = new WebViewHolder(view.findViewById(R.id.glink_web),
                view.findViewById(R.id.glink_find_count), getArguments().getString("query"));
        likeCount = view.findViewById(R.id.glink_like_count);
        view.findViewById(R.id.glink_like).setOnClickListener(new ArticleFragment$7(this));
        view.findViewById(R.id.glink_more).setOnClickListener(new ArticleFragment$8(this));
        comments = view.findViewById(R.id.glink_comments);
        // Loads as soon as the views exist, so webViewHolder and comments are set before any
        // answer arrives.
        load();
        return view;
    }

    @Override
    public void onDestroy() {
        // Without this, the manager would keep calling a listener that holds a destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(backStackListener);
        super.onDestroy();
    }

    /** Loads the article's page and its comments. */
    void load() {
        final Request<Response> request = Requests.articleRequest(articleId,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Only the URL and headers are taken from the request; the WebView does the fetch, and
        // load records the host first.
        webViewHolder.load(request.getUrl(getActivity()), request.getHeaders(getActivity()));
        loadComments();
    }

    /**
     * Fetches the comments alone, without reloading the page; ArticleFragment$3 receives the
     * answer.
     */
    void loadComments() {
        Requests.commentsRequest(articleId, 1).execute(getActivity(), new ArticleFragment$3(this));
    }

    /** Loads the write form; ArticleFragment$13 opens the writer with it. */
    void modify() {
        ArticleWriter.load(getActivity(), articleId, new ArticleFragment$13(this));
    }

    /**
     * The article's WebView: asks before a link leaves the article's host, and counts the query's
     * matches once the page has loaded.
     */
    class WebViewHolder extends WebViewClient {

        WebView webView;

        TextView findCount;

        String query;

        /**
         * Host of the last URL given to load. It is null until then, and shouldOverrideUrlLoading
         * relies on it being set.
         */
        String host;

        WebViewHolder(WebView webView, TextView findCount, String query) {
            this.webView = webView;
            this.findCount = findCount;
            this.query = query;
            webView.setWebViewClient(this);
            // Search results come back through ArticleFragment$WebViewHolder$1.
            webView.setFindListener(new ArticleFragment$WebViewHolder$1(this));
            webView.setOnTouchListener(new ArticleFragment$1(ArticleFragment.this));
        }

        void load(String url, Map<String, String> headers) {
            // Recorded before loading, so links on the new page are judged against it.
            host = Uri.parse(url).getHost();
            webView.loadUrl(url, headers);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            final Uri uri = Uri.parse(url);
            // For the same host, returning false lets the WebView follow the link itself. With the
            // article on host h, a link to h/x stays in the view, while a link to any other host
            // opens a confirm dialog naming that host.
            if (host.equals(uri.getHost())) {
                return false;
            }
            DialogHelper.confirm(getActivity(), getString(R.string.glink_open_link, uri.getHost()),
                    new ArticleFragment$11(ArticleFragment.this, uri));
            // Returning true stops the WebView from navigating; ArticleFragment$11 gets the user's
            // answer and the link's Uri.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, so a refresh searches again; findAllAsync reports its
            // matches through the find listener set in the constructor.
            if (query != null) {
                view.findAllAsync(query);
            }
        }
    }
}
