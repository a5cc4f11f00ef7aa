/*
 * Touch listener that records where each touch starts and turns the fragment's swipeRefreshLayout
 * off as soon as a move is wider than it is tall. Every new press turns it back on.
 */
package com.naver.glink.android.sdk.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class ArticleFragment$1
  implements View.OnTouchListener
{
  /**
   * Start point of the current touch, reset on each ACTION_DOWN. For example, moving 30 px right
   * and 10 px down from it disables refresh.
   */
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
  
  /** A drag more sideways than down keeps the pull to refresh from starting until the next touch. */
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downX = event.getX();
      downY = event.getY();
      fragment.swipeRefreshLayout.setEnabled(true);
    } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
        && Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
      fragment.swipeRefreshLayout.setEnabled(false);
    }
    // Returning false leaves the event unconsumed, so the view still handles its own scrolling and
    // clicks.
    return false;
  }
}
