package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

/**
 * Raw Creator for Image: the typed a(...) methods give Image and Image[], while the interface
 * overrides give Object and Object[].
 */
final class WritingArticle$Image$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 584, 585, 586, 587, 588 });
  }
  
  WritingArticle$Image$1() {}
  
  public native WritingArticle.Image a(Parcel source);
  
  public native WritingArticle.Image[] a(int size);
  
  @Override
  public native Object createFromParcel(Parcel source);
  
  @Override
  public native Object[] newArray(int size);
}
