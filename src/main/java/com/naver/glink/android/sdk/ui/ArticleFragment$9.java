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
  
  /** A smaller back stack while the screen is added means what covered it is gone: reloads. */
  @Override
  public void onBackStackChanged()
  {
    int count = fragmentManager.getBackStackEntryCount();
    if (count < fragment.backStackCount && fragment.isAdded()) {
      fragment.load();
    }
    fragment.backStackCount = count;
  }
}
