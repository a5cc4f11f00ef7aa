/*
 * Binds one comment to its fragment, so a long press on that comment's view sends the delete
 * request and hands the answer to ArticleFragment$4.
 */
package com.naver.glink.android.sdk.ui;

import android.view.View;

import com.naver.glink.android.sdk.api.Requests;
import com.naver.glink.android.sdk.model.Comment;

/** Long-press listener of one comment under one fragment's article: deletes that comment. */
class ArticleFragment$5
  implements View.OnLongClickListener
{
  ArticleFragment fragment;
  Comment comment;
  
  ArticleFragment$5(ArticleFragment fragment, Comment comment)
  {
    this.fragment = fragment;
    this.comment = comment;
  }
  
  @Override
  public boolean onLongClick(View view)
  {
    Requests.deleteCommentRequest(comment).execute(fragment.getActivity(), new ArticleFragment$4(fragment, true));
    // Returning true consumes the long press, so no click follows it.
    return true;
  }
}
