package com.naver.glink.android.sdk.ui;

import android.view.View;

import com.ali.fixHelper;

/**
 * Second click listener for the same fragment, also stateless apart from the reference.
 */
class ArticleFragment$8
  implements View.OnClickListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4846, 4847 });
  }
  
  ArticleFragment$8(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public native void onClick(View view);
}
