package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

/**
 * Raw Creator for Text: the typed a(...) methods give Text and Text[], while the interface
 * overrides give Object and Object[].
 */
final class WritingArticle$Text$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 4210, 4211, 4212, 4213, 4214 });
  }
  
  WritingArticle$Text$1() {}
  
  public native WritingArticle.Text a(Parcel source);
  
  public native WritingArticle.Text[] a(int size);
  
  @Override
  public native Object createFromParcel(Parcel source);
  
  @Override
  public native Object[] newArray(int size);
}
