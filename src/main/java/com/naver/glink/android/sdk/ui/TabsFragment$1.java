package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;

import com.ali.fixHelper;

class TabsFragment$1
  extends DialogHelper.DialogListener
{
  TabsFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 2770, 2771, 2772 });
  }
  
  TabsFragment$1(TabsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Overrides both b(dialog) and onClick, unlike the other dialog listeners, which override one
   * method.
   */
  @Override
  public native void b(DialogInterface dialog);
  
  @Override
  public native void onClick(DialogInterface dialog, int which);
}
