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
  
  ArticleFragment$2(ArticleFragment fragment, boolean flag)
  {
    super(flag);
    this.fragment = fragment;
  }
  
  public void a(Responses.SuccessResponse response, VolleyError error)
  {
    // Forwards unchanged to the superclass, so the error shown is whatever
    // RequestListener.onFailure does.
    super.onFailure(response, error);
  }
  
  /** The article is deleted: closes its screen. */
  public void a(Responses.SuccessResponse response)
  {
    // Pops the top back stack entry, which closes the article only when the article was added as
    // that entry.
    fragment.getFragmentManager().popBackStack();
  }
  
  @Override
  public void onFailure(Response response, VolleyError error)
  {
    a((Responses.SuccessResponse) response, error);
  }
  
  @Override
  public void onSuccess(Response response)
  {
    a((Responses.SuccessResponse) response);
  }
}
