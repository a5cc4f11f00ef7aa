package com.naver.glink.android.sdk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ali.fixHelper;

class ArticleFragment$11
  extends DialogHelper.DialogListener
{
  Uri uri;
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5249, 5250 });
  }
  
  ArticleFragment$11(ArticleFragment fragment, Uri uri)
  {
    this.fragment = fragment;
    this.uri = uri;
  }
  
  /** OK opens the link in a browser. */
  @Override
  public void a(DialogInterface dialog, int which)
  {
    // Other buttons do nothing, so the link opens only on explicit confirmation.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      fragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
  }
}
