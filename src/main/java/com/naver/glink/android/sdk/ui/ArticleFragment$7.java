package com.naver.glink.android.sdk.ui;

import android.view.View;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Requests;

class ArticleFragment$7
  implements View.OnClickListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4865, 4866 });
  }
  
  ArticleFragment$7(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /** Likes the article. */
  @Override
  public void onClick(View view)
  {
    // articleId is read at click time, so the request follows the fragment's current article.
    Requests.articleLikesRequest(fragment.articleId).execute(fragment.getActivity(), new ArticleFragment$12(fragment, true));
  }
}
