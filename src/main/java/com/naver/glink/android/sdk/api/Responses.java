/*
 * Groups the typed answers the API requests return. Each extends Response, so a failed one still
 * carries its error code and message. Property holds the items nested inside the list answers.
 */
package com.naver.glink.android.sdk.api;

import com.naver.glink.android.sdk.model.BaseModel;
import com.naver.glink.android.sdk.model.Comment;

import java.util.List;

/** The answer of each API request. */
public class Responses {

    public static class CafeResponse extends Response {
        /**
         * Tests compare it with the cafe id the server was started with.
         */
        public int cafeId;
    }

    public static class MenusResponse extends Response {
        /**
         * TabBar makes one tab per entry, in this order.
         */
        public List<Property.Menu> menus;
    }

    public static class ArticlesResponse extends Response {
        /**
         * Tab lists these in order and tags each view with its articleId.
         */
        public List<Property.Article> articles;
    }

    /** The write form: for an existing article, its menu, subject and content blocks. */
    public static class WriteArticleResponse extends Response {
        public int menuId;
        public String subject;
        public List<Property.ResolvedArticle> contents;
    }

    public static class AttachAuthResponse extends Response {
        /**
         * Passed back into attachImageRequest or attachMovieRequest; ArticleWriter fetches a new
         * one before each upload.
         */
        public String key;
    }

    public static class AttachImageResponse extends Response {
        /**
         * Where the uploaded file can be found; the tests look up the stored bytes by it.
         */
        public String url;
    }

    public static class AttachMovieResponse extends Response {
        public String url;
    }

    public static class ArticleLikesResponse extends Response {
        public int likeCount;
    }

    public static class CommentsResponse extends Response {
        public List<Comment> comments;
    }

    /**
     * The empty answers add no fields; they only give each request its own response type.
     */
    public static class AvailableResponse extends Response {
    }

    public static class JoinResponse extends Response {
    }

    public static class MemberResponse extends Response {
    }

    public static class SuccessResponse extends Response {
    }

    public static class SaveArticleResponse extends Response {
    }

    public static class ArticleMetaDataResponse extends Response {
    }

    public static class CommentSaveResponse extends Response {
    }

    public static class CommentDeleteResponse extends Response {
    }

    public static class MemberArticlesResponse extends Response {
    }

    public static class HomeResponse extends Response {
    }

    public static class PlayUrlResponse extends Response {
    }

    /**
     * Not an answer itself, only a namespace for the items inside list answers.
     */
    public static class Property {

        public static class Menu extends BaseModel {
            public int menuId;
            public String name;
        }

        public static class Article extends BaseModel {
            public int articleId;
            public String subject;
        }

        /**
         * One content block of a saved article: its type ("text", "image" or "video"), its text or
         * its media's URL.
         */
        public static class ResolvedArticle extends BaseModel {
            public String type;
            public String text;
            public String url;
        }
    }
}
