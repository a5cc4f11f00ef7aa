package com.naver.glink.android.sdk.ui;

import android.app.FragmentManager;

import com.ali.fixHelper;

class ArticleFragment$9
  implements FragmentManager.OnBackStackChangedListener
{
  FragmentManager fragmentManager;
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4843, 4844 });
  }
  
  /**
   * Keeps the FragmentManager it was given, so back-stack changes are read from that manager, not
   * looked up again.
   */
  ArticleFragment$9(ArticleFragment fragment, FragmentManager fragmentManager)
  {
    this.fragment = fragment;
    this.fragmentManager = fragmentManager;
  }
  
  @Override
  public native void onBackStackChanged();
}
