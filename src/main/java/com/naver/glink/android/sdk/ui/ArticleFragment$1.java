package com.naver.glink.android.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

/**
 * Touch listener for one ArticleFragment; downX and downY are fields, so they persist between
 * onTouch calls.
 */
class ArticleFragment$1
  implements View.OnTouchListener
{
  float downX;
  float downY;
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5494, 5495 });
  }
  
  ArticleFragment$1(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public native boolean onTouch(View view, MotionEvent event);
}
