package com.naver.glink.android.sdk.ui.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;

final class WritingArticle$Video$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 449, 450, 451, 452, 453 });
  }
  
  WritingArticle$Video$1() {}
  
  public WritingArticle.Video a(Parcel source)
  {
    WritingArticle.Video video = new WritingArticle.Video((Responses.Property.ResolvedArticle) source.readSerializable());
    // The response stays null for a video that was not uploaded yet, which keeps it pending in
    // getPendingAttachments.
    video.setResponse((Response) source.readSerializable());
    // uri is assigned directly, since Video has no setter for it.
    video.uri = source.readParcelable(Uri.class.getClassLoader());
    return video;
  }
  
  public WritingArticle.Video[] a(int size)
  {
    return new WritingArticle.Video[size];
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
