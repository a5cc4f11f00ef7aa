package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;

class ArticleFragment$2
  extends RequestListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5550, 5551, 5552, 5553, 5554 });
  }
  
  /**
   * flag is handed unchanged to RequestListener. The typed a(...) methods take a SuccessResponse,
   * while onSuccess and onFailure get the generic Response.
   */
  ArticleFragment$2(ArticleFragment fragment, boolean flag)
  {
    super(flag);
    this.fragment = fragment;
  }
  
  public native void a(Responses.SuccessResponse response, VolleyError error);
  
  public native void a(Responses.SuccessResponse response);
  
  @Override
  public native void onFailure(Response response, VolleyError error);
  
  @Override
  public native void onSuccess(Response response);
}
