package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;

class ArticleFragment$12
  extends RequestListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5279, 5280, 5281, 5282, 5283 });
  }
  
  ArticleFragment$12(ArticleFragment fragment, boolean flag)
  {
    super(flag);
    this.fragment = fragment;
  }
  
  @Override
  public void onFailure(Response response, VolleyError error)
  {
    a((Responses.ArticleLikesResponse) response, error);
  }
  
  public void a(Responses.ArticleLikesResponse response, VolleyError error)
  {
    // Failures go straight to RequestListener's own handling; only the type of the response
    // changes on the way.
    super.onFailure(response, error);
  }
  
  /** Shows the new count of likes. */
  public void a(Responses.ArticleLikesResponse response)
  {
    // The count shown is the one the server returns, not the old text plus one; for example,
    // likeCount 12 shows "12".
    fragment.likeCount.setText(String.valueOf(response.likeCount));
  }
  
  @Override
  public void onSuccess(Response response)
  {
    a((Responses.ArticleLikesResponse) response);
  }
}
