package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.ui.write.ArticleWriter;

/**
 * Writer callback for one fragment; the write result and any VolleyError are passed to a(...) in
 * one call.
 */
class ArticleFragment$13
  implements ArticleWriter.Callback
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5260, 5261 });
  }
  
  ArticleFragment$13(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public native void a(Responses.WriteArticleResponse response, VolleyError error);
}
