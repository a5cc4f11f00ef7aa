package com.naver.glink.android.sdk.ui.write;

import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;

final class WritingArticle$1
  implements Parcelable.Creator
{
  static
  {
    fixHelper.fixfunc(new int[] { 6559, 6560, 6561, 6562, 6563 });
  }
  
  WritingArticle$1() {}
  
  public WritingArticle a(Parcel source)
  {
    // Java evaluates arguments left to right, so the three ints land in status, position and
    // visibility in the order they were written.
    WritingArticle article = new WritingArticle.WritingArticleBuilder(source.readInt(), source.readInt(),
        source.readInt()).build();
    article.setTitle(source.readString());
    // Each content element is rebuilt with WritingArticle's class loader and appended, which keeps
    // the block order.
    for (Object content : source.readArrayList(WritingArticle.class.getClassLoader())) {
      article.addContent((WritingArticle.Content) content);
    }
    return article;
  }
  
  public WritingArticle[] a(int size)
  {
    return new WritingArticle[size];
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
