package com.naver.glink.android.sdk.ui;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ali.fixHelper;

class ArticleFragment$6
  implements SwipeRefreshLayout.OnRefreshListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4850, 4851 });
  }
  
  ArticleFragment$6(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.load();
    // Cleared right after the load starts, so the spinner does not wait for the response.
    fragment.swipeRefreshLayout.setRefreshing(false);
  }
}
