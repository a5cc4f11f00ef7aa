package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Responses;

final class WritingArticle$Text$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 4210, 4211, 4212, 4213, 4214 });
  }
  
  WritingArticle$Text$1() {}
  
  public WritingArticle.Text a(Parcel source)
  {
    WritingArticle.Text text = new WritingArticle.Text((Responses.Property.ResolvedArticle) source.readSerializable());
    // The text is read second; changing the order on either side would mix the two values up.
    text.setText(source.readString());
    return text;
  }
  
  public WritingArticle.Text[] a(int size)
  {
    return new WritingArticle.Text[size];
  }
  
  @Override
  public Object createFromParcel(Parcel source)
  {
    return a(source);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return a(size);
  }
}
