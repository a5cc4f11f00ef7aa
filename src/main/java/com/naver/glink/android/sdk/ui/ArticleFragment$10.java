package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;

import com.ali.fixHelper;

/**
 * Dialog listener bound to one fragment; the user's answer arrives through a(dialog, which).
 */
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
  
  @Override
  public native void a(DialogInterface dialog, int which);
}
