package com.naver.glink.android.sdk.ui;

import android.view.View;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.R;

class ArticleFragment$8
  implements View.OnClickListener
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 4846, 4847 });
  }
  
  ArticleFragment$8(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /** Offers to modify or delete the article. */
  @Override
  public void onClick(View view)
  {
    // The array order sets the indexes: modify is 0 and delete is 1, matching the check in
    // ArticleFragment$10.
    DialogHelper.choose(fragment.getActivity(), new String[] { fragment.getString(R.string.glink_modify),
        fragment.getString(R.string.glink_delete) }, new ArticleFragment$10(fragment));
  }
}
