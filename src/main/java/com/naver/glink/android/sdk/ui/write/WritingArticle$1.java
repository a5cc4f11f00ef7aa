package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

/**
 * Raw Creator type: the typed a(...) methods return WritingArticle and WritingArticle[], while the
 * interface methods return Object and Object[].
 */
final class WritingArticle$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 6559, 6560, 6561, 6562, 6563 });
  }
  
  WritingArticle$1() {}
  
  public native WritingArticle a(Parcel source);
  
  public native WritingArticle[] a(int size);
  
  @Override
  public native Object createFromParcel(Parcel source);
  
  @Override
  public native Object[] newArray(int size);
}
