package com.naver.glink.android.sdk.ui.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.ali.fixHelper;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.model.BaseModel;

import java.util.List;
import java.util.Map;

/**
 * Draft of an article being written: title, ordered content blocks, status, position and
 * visibility. Parcelable so it can be passed in a Bundle or Intent.
 */
public class WritingArticle
  extends BaseModel
  implements Parcelable
{
  /**
   * Android finds this field by the name CREATOR when reading from a Parcel; renaming it or
   * leaving it null breaks unparcelling.
   */
  public static Parcelable.Creator<WritingArticle> CREATOR;
  /**
   * Default visibility. newBuilder(status, position) passes the literal 4, not this constant, so
   * change both together.
   */
  public static final int VISIBILITY_DEFAULT = 4;
  private List<Content> contents;
  private int position;
  private int status;
  private String title;
  private int visibility;
  
  static
  {
    fixHelper.fixfunc(new int[] { 668, 669, 670, 671, 672, 673, 674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684,
        685, 686, 687, 688, 689, 690, 691, 692, 693 });
    CREATOR = new WritingArticle$1();
  }
  
  /**
   * Private, so outside code cannot create a draft directly; start from newBuilder.
   */
  private WritingArticle() {}
  
  /**
   * Defaults status and position to -1: newBuilder() is the same as newBuilder(-1, -1), with
   * visibility 4.
   */
  public static WritingArticleBuilder newBuilder()
  {
    return newBuilder(-1, -1);
  }
  
  /**
   * Always starts with visibility 4; status and position are passed through unchanged.
   */
  public static WritingArticleBuilder newBuilder(int status, int position)
  {
    return new WritingArticleBuilder(status, position, 4);
  }
  
  /**
   * Behaviour methods here are native: Java only declares them, so a rename or signature change
   * must be matched on the native side.
   */
  public native void a(Content content);
  
  public native void a(Responses.WriteArticleResponse response);
  
  @Override
  public native int describeContents();
  
  public native List<Attachment> c(int type);
  
  public native int n();
  
  public native List<Content> e();
  
  public native List<Image> m();
  
  public native String o();
  
  public native List<Attachment> k();
  
  public native int c();
  
  public native int b();
  
  public native String h();
  
  public native String d();
  
  public native List<Attachment> l();
  
  public native int f();
  
  native String j();
  
  public native void a(Content target, Content content);
  
  public native boolean g();
  
  public native boolean i();
  
  public native void b(Content content);
  
  public native void a(int value);
  
  public native void a(String title);
  
  public native void b(int value);
  
  @Override
  public native void writeToParcel(Parcel dest, int flags);
  
  /**
   * Content that can also carry a Response, set through a(Response). Image and Video extend it;
   * Text does not.
   */
  public abstract static class Attachment
    extends WritingArticle.Content
  {
    Response response;
    
    static
    {
      fixHelper.fixfunc(new int[] { 2418, 2419, 2420 });
    }
    
    Attachment(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    public native void a(Response response);
    
    native boolean a();
  }
  
  /**
   * Base of every block in a draft. resolvedArticle is null for blocks made from local data, such
   * as new Text(text) or new Image(uri).
   */
  public abstract static class Content
    extends BaseModel
    implements Parcelable
  {
    public Responses.Property.ResolvedArticle resolvedArticle;
    
    static
    {
      fixHelper.fixfunc(new int[] { 2047, 2048 });
    }
    
    Content(Responses.Property.ResolvedArticle resolvedArticle)
    {
      this.resolvedArticle = resolvedArticle;
    }
    
    /**
     * Each subclass supplies its own string map; Image, Text and Video all override this.
     */
    native Map<String, String> b();
  }
  
  public static class Image
    extends WritingArticle.Attachment
  {
    /**
     * Own CREATOR, so a parcelled Image reads back as Image, not as the base type.
     */
    public static Parcelable.Creator<Image> CREATOR;
    public Uri uri;
    
    static
    {
      fixHelper.fixfunc(new int[] { 1037, 1038, 1039, 1040, 1041 });
      CREATOR = new WritingArticle$Image$1();
    }
    
    Image(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    /**
     * Local image: no resolvedArticle yet, only the Uri.
     */
    public Image(Uri uri)
    {
      super(null);
      this.uri = uri;
    }
    
    @Override
    public native int describeContents();
    
    @Override
    native Map<String, String> b();
    
    @Override
    public native void writeToParcel(Parcel dest, int flags);
  }
  
  public static class Text
    extends WritingArticle.Content
  {
    /**
     * Own CREATOR, so a parcelled Text reads back as Text.
     */
    public static Parcelable.Creator<Text> CREATOR;
    String text;
    
    static
    {
      fixHelper.fixfunc(new int[] { 3857, 3858, 3859, 3860, 3861, 3862, 3863 });
      CREATOR = new WritingArticle$Text$1();
    }
    
    Text(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    /**
     * New text block with no resolvedArticle; the text can be replaced later through a(String).
     */
    public Text(String text)
    {
      super(null);
      this.text = text;
    }
    
    @Override
    public native int describeContents();
    
    public native String a();
    
    public native void a(String text);
    
    @Override
    native Map<String, String> b();
    
    @Override
    public native void writeToParcel(Parcel dest, int flags);
  }
  
  public static class Video
    extends WritingArticle.Attachment
  {
    /**
     * Own CREATOR, so a parcelled Video reads back as Video.
     */
    public static Parcelable.Creator<Video> CREATOR;
    public Uri uri;
    
    static
    {
      fixHelper.fixfunc(new int[] { 3342, 3343, 3344, 3345, 3346 });
      CREATOR = new WritingArticle$Video$1();
    }
    
    /**
     * Local video: no resolvedArticle yet, only the Uri.
     */
    public Video(Uri uri)
    {
      super(null);
      this.uri = uri;
    }
    
    Video(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    @Override
    public native int describeContents();
    
    @Override
    native Map<String, String> b();
    
    @Override
    public native void writeToParcel(Parcel dest, int flags);
  }
  
  /**
   * Collects title, contents, status, position and visibility before a() produces the
   * WritingArticle; its fields mirror the article's own.
   */
  public static class WritingArticleBuilder
  {
    private List<WritingArticle.Content> contents;
    private int position;
    private int status;
    private String title;
    private int visibility;
    
    static
    {
      fixHelper.fixfunc(new int[] { 7169, 7170, 7171, 7172, 7173, 7174, 7175, 7176 });
    }
    
    /**
     * Package-private; reached through WritingArticle.newBuilder, which always supplies visibility
     * 4.
     */
    WritingArticleBuilder(int status, int position, int visibility)
    {
      this.status = status;
      this.position = position;
      this.visibility = visibility;
    }
    
    /**
     * The String and Uri setters return the builder, so calls can be chained before a().
     */
    public native WritingArticleBuilder a(String text);
    
    public native WritingArticleBuilder a(Uri uri);
    
    public native WritingArticleBuilder b(String text);
    
    public native WritingArticleBuilder b(Uri uri);
    
    public native WritingArticle a();
    
    public native WritingArticleBuilder c(String text);
    
    public native WritingArticleBuilder d(String text);
  }
}
