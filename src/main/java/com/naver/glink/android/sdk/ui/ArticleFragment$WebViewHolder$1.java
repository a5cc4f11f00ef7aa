package com.naver.glink.android.sdk.ui;

import android.webkit.WebView;

import com.ali.fixHelper;

class ArticleFragment$WebViewHolder$1
  implements WebView.FindListener
{
  ArticleFragment.WebViewHolder holder;
  
  static
  {
    fixHelper.fixfunc(new int[] { 1953, 1954 });
  }
  
  ArticleFragment$WebViewHolder$1(ArticleFragment.WebViewHolder holder)
  {
    this.holder = holder;
  }
  
  @Override
  public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting)
  {
    // Partial results are ignored while counting, so the number shown changes only once the count
    // is final; for example, 3 matches shows "3".
    if (isDoneCounting) {
      holder.findCount.setText(String.valueOf(numberOfMatches));
    }
  }
}
