package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.ui.write.ArticleWriter;

class ArticleFragment$13$1
  extends DialogHelper.DialogListener
{
  ArticleFragment$13 callback;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4327, 4328 });
  }
  
  ArticleFragment$13$1(ArticleFragment$13 callback)
  {
    this.callback = callback;
  }
  
  /** Retry: loads the write form again. */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Passing the same callback back means another failure shows another error dialog, so the user
    // can retry any number of times.
    ArticleWriter.load(callback.fragment.getActivity(), callback.fragment.articleId, callback);
  }
}
