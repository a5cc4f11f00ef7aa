/*
 * Comment data: saveCommentRequest POSTs a comment whose id is -1 and PUTs a comment with any
 * other id to that comment's own path.
 */
package com.naver.glink.android.sdk.model;

/** A comment on an article. id -1 is a comment not saved yet; refCommentId -1 has no parent comment. */
public class Comment extends BaseModel {

    public int id = -1;

    public int articleId;

    /**
     * Sent as refCommentId only when it is not -1, as the API tests show.
     */
    public int refCommentId = -1;

    public String targetMemberId;

    public String content;

    public String getContent() {
        return content;
    }
}
