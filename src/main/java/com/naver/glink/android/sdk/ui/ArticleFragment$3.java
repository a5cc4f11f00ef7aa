package com.naver.glink.android.sdk.ui;

import android.widget.TextView;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;
import com.naver.glink.android.sdk.model.Comment;

class ArticleFragment$3
  extends RequestListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5521, 5522, 5523 });
  }
  
  ArticleFragment$3(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /** Lists the comments under the article; a long press on one deletes it. */
  public void a(Responses.CommentsResponse response)
  {
    // Old rows are cleared first, so a reload after a delete does not show comments twice.
    fragment.comments.removeAllViews();
    // An empty list leaves the container empty.
    for (Comment comment : response.comments) {
      TextView view = new TextView(fragment.getActivity());
      view.setText(comment.getContent());
      // Each row gets its own ArticleFragment$5 holding that comment, so the long-press handler
      // knows which comment the row shows.
      view.setOnLongClickListener(new ArticleFragment$5(fragment, comment));
      fragment.comments.addView(view);
    }
  }
  
  @Override
  public void onSuccess(Response response)
  {
    a((Responses.CommentsResponse) response);
  }
}
