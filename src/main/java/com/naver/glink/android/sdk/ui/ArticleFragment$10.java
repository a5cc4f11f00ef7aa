package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Requests;

class ArticleFragment$10
  extends DialogHelper.DialogListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5253, 5254 });
  }
  
  ArticleFragment$10(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /** Item 0 modifies the article, item 1 deletes it. */
  @Override
  public void a(DialogInterface dialog, int which)
  {
    if (which == 0) {
      fragment.modify();
    } else {
      // Any index other than 0 lands here; on success ArticleFragment$2 pops the back stack.
      Requests.deleteArticleRequest(fragment.articleId).execute(fragment.getActivity(), new ArticleFragment$2(fragment, true));
    }
  }
}
