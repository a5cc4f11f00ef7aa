package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

/**
 * Raw Creator for Video: the typed a(...) methods give Video and Video[], while the interface
 * overrides give Object and Object[].
 */
final class WritingArticle$Video$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 449, 450, 451, 452, 453 });
  }
  
  WritingArticle$Video$1() {}
  
  public native WritingArticle.Video a(Parcel source);
  
  public native WritingArticle.Video[] a(int size);
  
  @Override
  public native Object createFromParcel(Parcel source);
  
  @Override
  public native Object[] newArray(int size);
}
