package com.naver.glink.android.sdk.ui.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;

final class WritingArticle$Image$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 584, 585, 586, 587, 588 });
  }
  
  WritingArticle$Image$1() {}
  
  public WritingArticle.Image a(Parcel source)
  {
    // The resolvedArticle and the response can be null, for example for a picked image not
    // uploaded yet; Parcel's serializable calls carry a null through.
    WritingArticle.Image image = new WritingArticle.Image((Responses.Property.ResolvedArticle) source.readSerializable());
    image.setResponse((Response) source.readSerializable());
    // uri is assigned directly, since Image has no setter for it.
    image.uri = source.readParcelable(Uri.class.getClassLoader());
    return image;
  }
  
  public WritingArticle.Image[] a(int size)
  {
    return new WritingArticle.Image[size];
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
