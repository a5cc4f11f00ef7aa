package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.CafeResponseLoader;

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
  
  /** Cancelled: closes the screen. */
  @Override
  public void b(DialogInterface dialog)
  {
    fragment.getActivity().finish();
  }
  
  /** Retry: loads the cafe again. */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The button index is ignored, so any button click retries.
    CafeResponseLoader.load(fragment.getActivity());
  }
}
