package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;

class ArticleFragment$3
  extends RequestListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5521, 5522, 5523 });
  }
  
  /**
   * No flag reaches RequestListener here, and onFailure is not overridden, so failures keep
   * RequestListener's own handling.
   */
  ArticleFragment$3(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public native void a(Responses.CommentsResponse response);
  
  @Override
  public native void onSuccess(Response response);
}
