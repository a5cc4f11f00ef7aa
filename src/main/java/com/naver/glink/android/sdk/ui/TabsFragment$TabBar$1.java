package com.naver.glink.android.sdk.ui;

import android.view.View;

import com.ali.fixHelper;

class TabsFragment$TabBar$1
  implements View.OnClickListener
{
  /**
   * The tab this listener selects, fixed at construction.
   */
  TabsFragment.Tab tab;
  TabsFragment.TabBar tabBar;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1162, 1163 });
  }
  
  TabsFragment$TabBar$1(TabsFragment.TabBar tabBar, TabsFragment.Tab tab)
  {
    this.tabBar = tabBar;
    this.tab = tab;
  }
  
  @Override
  public void onClick(View view)
  {
    tabBar.select(tab);
  }
}
