package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;

class ArticleFragment$4
  extends RequestListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5572, 5573, 5574 });
  }
  
  ArticleFragment$4(ArticleFragment fragment, boolean flag)
  {
    super(flag);
    this.fragment = fragment;
  }
  
  /** The comment is deleted: lists the comments again. */
  public void a(Responses.CommentDeleteResponse response)
  {
    fragment.loadComments();
  }
  
  @Override
  public void onSuccess(Response response)
  {
    // Failures are not overridden here and fall to RequestListener.
    a((Responses.CommentDeleteResponse) response);
  }
}
