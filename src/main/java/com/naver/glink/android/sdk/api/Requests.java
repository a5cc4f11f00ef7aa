/*
 * Builds every Request the API layer uses. Each factory starts from defaultParameters, a fresh map
 * holding only cafeId, adds its own parameters, and hands off to get, post, put or delete on the
 * b.c().hosts.api host with a 10 s timeout; articleRequest uses the web host and the attach
 * methods use the attach host. b.c() is read when the factory runs, so the cafeId and host are
 * fixed at creation. The Request comes back unexecuted, so callers can still change its timeout or
 * login retry before execute.
 */
package com.naver.glink.android.sdk.api;

import android.text.TextUtils;

import com.ali.fixHelper;
import com.android.volley.Request.Method;
import com.naver.glink.android.sdk.b;
import com.naver.glink.android.sdk.model.Comment;
import com.naver.glink.android.sdk.util.d;
import com.naver.glink.android.sdk.util.m;
import com.navercorp.volleyextensions.volleyer.http.ContentType;
import com.navercorp.volleyextensions.volleyer.multipart.AbstractPart;
import com.navercorp.volleyextensions.volleyer.multipart.FilePart;
import com.navercorp.volleyextensions.volleyer.multipart.StringPart;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Requests {

    /**
     * Durations are in milliseconds: SECONDS is 1000 and MINUTES is 60000.
     */
    public static final int SECONDS = 1000;
    public static final int MINUTES = 60 * SECONDS;

    /**
     * 10 s for ordinary calls and 60 s for uploads, which Request passes to Volley's
     * DefaultRetryPolicy.
     */
    public static final int DEFAULT_TIMEOUT_MS = 10 * SECONDS;
    public static final int DEFAULT_ATTACHMENT_TIMEOUT_MS = 60 * SECONDS;

    static {
        fixHelper.fixfunc(new int[]{1951, 1});
    }

    public static Request<Responses.CafeResponse> cafeRequest() {
        // Only cafeId is sent; CafeResponseLoader runs this request and caches the result.
        return get("/cafe", defaultParameters(), Responses.CafeResponse.class);
    }

    public static Request<Responses.MenusResponse> menusRequest(boolean search) {
        final Map<String, String> params = defaultParameters();
        params.put("search", String.valueOf(search));
        // search is sent as the text true or false.
        return get("/menus", params, Responses.MenusResponse.class);
    }

    public static Request<Responses.AvailableResponse> nicknameAvailableRequest(String nickname) {
        final Map<String, String> params = defaultParameters();
        // The nickname is sent as given, while joinRequest and membersRequest pass it through m.a
        // first.
        params.put("nickname", nickname);
        return get("/nicknameAvailable", params, Responses.AvailableResponse.class);
    }

    public static Request<Responses.JoinResponse> joinRequest(String nickname, String gameUserId, boolean agreeYn) {
        final Map<String, String> params = defaultParameters();
        params.put("nickname", m.a(nickname));
        params.put("gameUserId", m.a(gameUserId));
        // agreeyn goes as true or false; nickname and gameUserId pass through m.a, but the flag
        // does not.
        params.put("agreeyn", String.valueOf(agreeYn));
        return post("/members", params, Responses.JoinResponse.class);
    }

    public static Request<Responses.MemberResponse> memberRequest(String articleType) {
        final Map<String, String> params = defaultParameters();
        params.put("articleType", m.a(articleType));
        return get("/member", params, Responses.MemberResponse.class);
    }

    public static Request<Response> membersRequest(String userId, String nickname) {
        final Map<String, String> params = defaultParameters();
        params.put("nickname", m.a(nickname));

        // userId is put into the path as given, and only nickname goes in the query.
        return put("/members/" + userId, params, Response.class);
    }

    public static Request<Responses.SuccessResponse> glinkUsersRequest(String gameUserId) {
        final Map<String, String> params = defaultParameters();
        params.put("gameUserId", gameUserId);
        final Request<Responses.SuccessResponse> request = post("/glinkUsers", params, Responses.SuccessResponse.class);
        // A login error from this call is reported straight to the listener instead of opening
        // sign-in.
        request.setRetryLoginError(false);
        return request;
    }

    /**
     * portrait goes as true or false, and the path still gets the /v1 prefix from Request.getUrl.
     */
    public static Request<Response> articleRequest(int articleId, boolean portrait) {
        final Map<String, String> params = defaultParameters();
        params.put("portrait", String.valueOf(portrait));
        // Unlike get, this uses host b.c().hosts.web instead of b.c().hosts.api.
        return new Request<Response>(
                Method.GET,
                b.c().hosts.web,
                "/articles/"+articleId,
                params,
                null,
                Response.class,
                DEFAULT_TIMEOUT_MS
        );
    }

    public static Request<Responses.ArticlesResponse> articlesRequest(int menuId, int page, int count) {
        final Map<String, String> params = defaultParameters();
        // menuId -3 sends no menuId at all. Example: menuId 7, page 2, count 20 give cafeId,
        // menuId=7, page=2, count=20.
        if (-3 != menuId) {
            params.put("menuId", String.valueOf(menuId));
        }
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return get("/articles", params, Responses.ArticlesResponse.class);
    }

    public static Request<Responses.ArticlesResponse> searchRequest(int menuId, String query, int page, int count) {
        final Map<String, String> params = defaultParameters();
        // Unlike articlesRequest, menuId -3 is sent as menuId=0 rather than left out.
        if (-3 == menuId) {
            params.put("menuId", String.valueOf(0));
        } else {
            params.put("menuId", String.valueOf(menuId));
        }
        // query is sent as given, and Uri.Builder in Request does the percent-encoding.
        params.put("query", query);
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        return get("/search", params, Responses.ArticlesResponse.class);
    }

    public static Request<Responses.WriteArticleResponse> writeArticleRequest() {
        return get("/write/article", defaultParameters(), Responses.WriteArticleResponse.class);
    }

    public static Request<Responses.SaveArticleResponse> saveNewArticleRequest(int menuId, String subject, String jSonResolvedArticle) {
        final Map<String, String> params = defaultParameters();
        params.put("menuId", String.valueOf(menuId));
        params.put("subject", subject);
        // The article body also travels as a query parameter, because Request puts all parameters
        // in the URL.
        params.put("jSonResolvedArticle", jSonResolvedArticle);
        final Request<Responses.SaveArticleResponse> request = post("/articles", params, Responses.SaveArticleResponse.class);
        // 20000 ms, twice DEFAULT_TIMEOUT_MS.
        request.setTimeoutMs(20 * SECONDS);
        return request;
    }

    public static Request<Responses.SaveArticleResponse> saveArticleRequest(int articleId, int menuId, String subject, String jSonResolvedArticle) {
        final Map<String, String> params = defaultParameters();
        params.put("menuId", String.valueOf(menuId));
        params.put("subject", subject);
        params.put("jSonResolvedArticle", jSonResolvedArticle);
        // Same parameters as saveNewArticleRequest, but a PUT to the article's own path instead of
        // a POST to /articles.
        final Request<Responses.SaveArticleResponse> request = put("/articles/" + articleId, params, Responses.SaveArticleResponse.class);
        request.setTimeoutMs(20 * SECONDS);
        return request;
    }

    public static Request<Responses.SuccessResponse> deleteArticleRequest(int articleId) {
        // Only cafeId goes in the query; the article is named by the path.
        return delete("/articles/" + articleId, defaultParameters(), Responses.SuccessResponse.class);
    }

    public static Request<Responses.WriteArticleResponse> modifyArticleRequest(int articleId) {
        final Map<String, String> params = defaultParameters();
        // articleId travels as a query parameter, and articleMetaDataRequest sends it in both the
        // path and the query.
        params.put("articleId", String.valueOf(articleId));
        return get("/modify/article", params, Responses.WriteArticleResponse.class);
    }

    public static Request<Responses.ArticleMetaDataResponse> articleMetaDataRequest(int articleId) {
        final Map<String, String> params = defaultParameters();
        params.put("articleId", String.valueOf(articleId));
        return get("/articles/" + articleId + "/metadata", params, Responses.ArticleMetaDataResponse.class);
    }

    public static Request<Responses.AttachAuthResponse> attachAuthRequest() {
        // Its answer supplies the key that attachImageRequest and attachMovieRequest send with the
        // file.
        return get("/attach/auth", defaultParameters(), Responses.AttachAuthResponse.class);
    }

    /**
     * authResponse must be non-null, since its key is read. Parts are written in list order:
     * cafeId, width 1280, key, then the file with a content type built from d.b(file).
     */
    public static Request<Responses.AttachImageResponse> attachImageRequest(Responses.AttachAuthResponse authResponse, File file) {
        final List<AbstractPart> parts = new ArrayList<AbstractPart>();
        parts.add(new StringPart("cafeId", String.valueOf(b.c().cafeId)));
        parts.add(new StringPart("width", String.valueOf(1280)));
        parts.add(new StringPart("key", authResponse.key));
        parts.add(new FilePart("file", file, ContentType.createContentType(d.b(file))));
        // Attachments go through attachRequest: host b.c().hosts.attach, multipart parts only, no query
        // parameters, 60 s timeout.
        return attachRequest("/AttachImage.nhn", null, parts, Responses.AttachImageResponse.class);
    }

    public static Request<Responses.AttachMovieResponse> attachMovieRequest(Responses.AttachAuthResponse authResponse, File file) {
        // Same as attachImageRequest, but without the width part.
        final List<AbstractPart> parts = new ArrayList<AbstractPart>();
        parts.add(new StringPart("cafeId", String.valueOf(b.c().cafeId)));
        parts.add(new StringPart("key", authResponse.key));
        parts.add(new FilePart("file", file, ContentType.createContentType(d.b(file))));
        return attachRequest("/AttachMovie.nhn", null, parts, Responses.AttachMovieResponse.class);
    }

    public static Request<Responses.ArticleLikesResponse> articleLikesRequest(int articleId) {
        // A POST with only cafeId; the article is named in the path.
        return post("/articles/" + articleId + "/likes", defaultParameters(), Responses.ArticleLikesResponse.class);
    }

    public static Request<Responses.CommentSaveResponse> saveCommentRequest(Comment comment) {
        final Map<String, String> params = defaultParameters();
        params.put("articleId", String.valueOf(comment.articleId));
        // content passes through m.a, and articleId goes in both the path and the query.
        params.put("content", m.a(comment.getContent()));
        // refCommentId -1 and a null or empty targetMemberId are left out of the query.
        if (comment.refCommentId != -1) {
            params.put("refCommentId", String.valueOf(comment.refCommentId));
        }
        if (!TextUtils.isEmpty(comment.targetMemberId)) {
            params.put("targetMemberId", comment.targetMemberId);
        }
        // An id of -1 marks a new comment, which is a POST to the article's comments; any other id
        // is a PUT to that comment's path and also adds commentId.
        if (comment.id == -1) {
            return post("/articles/" + comment.articleId + "/comments", params, Responses.CommentSaveResponse.class);
        } else {
            params.put("commentId", String.valueOf(comment.id));
            return put("/articles/" + comment.articleId + "/comments/" + comment.id, params, Responses.CommentSaveResponse.class);
        }
    }

    public static Request<Responses.CommentDeleteResponse> deleteCommentRequest(Comment comment) {
        final Map<String, String> params = defaultParameters();
        params.put("articleId", String.valueOf(comment.articleId));
        params.put("commentId", String.valueOf(comment.id));
        // articleId and commentId go in both the path and the query.
        return delete("/articles/" + comment.articleId + "/comments/" + comment.id, params, Responses.CommentDeleteResponse.class);
    }

    public static Request<Responses.CommentsResponse> commentsRequest(int articleId, int page) {
        final Map<String, String> params = defaultParameters();
        // Only page is added, and articleId appears only in the path.
        params.put("page", String.valueOf(page));
        return get("/articles/" + articleId + "/comments", params, Responses.CommentsResponse.class);
    }

    public static Request<Responses.MemberArticlesResponse> memberArticleRequest(String articleType, String page, String pageString){
        final Map<String, String> params = defaultParameters();
        params.put("articleType", m.a(articleType));
        // A page of "-1" sends no page parameter; otherwise the page is sent under the name in
        // pageString, so page 5 with pageString p gives cafeId, articleType, p=5, count=10.
        if(!String.valueOf(-1).equals(page))
            params.put(pageString, page);
        params.put("count", String.valueOf(10));
        return get("/member/articles", params, Responses.MemberArticlesResponse.class);
    }

    public static Request<Responses.HomeResponse> homeRequest() {
        return get("/home",defaultParameters(), Responses.HomeResponse.class);
    }

    public static Request<Responses.PlayUrlResponse> playUrlRequest(String videoId) {
        final Map<String, String> params = defaultParameters();
        params.put("videoId", videoId);
        return get("/playurl/video", params, Responses.PlayUrlResponse.class);
    }

    /**
     * The four verb helpers differ only in HTTP method: each uses host b.c().hosts.api, no parts
     * and DEFAULT_TIMEOUT_MS.
     */
    private static <T extends Response> Request<T> get(String path, Map<String, String> params, Class<T> responseClass) {
        return new Request<T>(Method.GET, b.c().hosts.api, path, params, null, responseClass, DEFAULT_TIMEOUT_MS);
    }

    private static <T extends Response> Request<T> post(String path, Map<String, String> params, Class<T> responseClass) {
        return new Request<T>(Method.POST, b.c().hosts.api, path, params, null, responseClass, DEFAULT_TIMEOUT_MS);
    }

    private static <T extends Response> Request<T> delete(String path, Map<String, String> params, Class<T> responseClass) {
        return new Request<T>(Method.DELETE, b.c().hosts.api, path, params, null, responseClass, DEFAULT_TIMEOUT_MS);
    }

    private static <T extends Response> Request<T> put(String path, Map<String, String> params, Class<T> responseClass) {
        return new Request<T>(Method.PUT, b.c().hosts.api, path, params, null, responseClass, DEFAULT_TIMEOUT_MS);
    }

    /**
     * With null params the query is empty, so the URL still gets /v1 and ends in a bare ?.
     */
    private static <T extends Response> Request<T> attachRequest(String path, Map<String, String> params, List<AbstractPart> parts, Class<T> responseClass) {
        return new Request<T>(Method.POST, b.c().hosts.attach, path, params, parts, responseClass, DEFAULT_ATTACHMENT_TIMEOUT_MS);
    }

    /**
     * A new map per call, so each factory can add to it without touching another request's
     * parameters.
     */
    static Map<String, String> defaultParameters() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("cafeId", String.valueOf(b.c().cafeId));
        return params;
    }
}
