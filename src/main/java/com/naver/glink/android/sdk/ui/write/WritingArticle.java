/*
 * A draft article being written or edited: a title and an ordered list of text, image and video
 * blocks, with status, position and visibility carried alongside. Drafts come from
 * WritingArticleBuilder and can be refilled from a write form by fill. They pass between
 * components as a Parcelable, and each nested block class parcels itself. Queries split the blocks
 * by kind: getText joins the text, and getAttachments and getPendingAttachments pick out images
 * and videos. isUploaded holds when each attachment has a response or came from the saved article.
 * toJson turns the blocks into a JSON array of maps.
 */
package com.naver.glink.android.sdk.ui.write;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.naver.glink.android.sdk.api.Response;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.model.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WritingArticle
  extends BaseModel
  implements Parcelable
{
  /**
   * Android's Parcelable contract looks this field up by name; the static block below sets it.
   */
  public static Parcelable.Creator<WritingArticle> CREATOR;
  /**
   * Default visibility, given by newBuilder(status, position).
   */
  public static final int VISIBILITY_DEFAULT = 4;
  /**
   * The order of this list is the order of blocks in the article; insertContent and removeContent
   * change it in place.
   */
  private List<Content> contents = new ArrayList<Content>();
  /**
   * -1 when built through newBuilder() with no arguments.
   */
  private int position;
  private int status;
  private String title;
  /**
   * Set only by the builder or from a parcel; there is no setter.
   */
  private int visibility;
  
  static
  {
    fixHelper.fixfunc(new int[] { 668, 669, 670, 671, 672, 673, 674, 675, 676, 677, 678, 679, 680, 681, 682, 683, 684,
        685, 686, 687, 688, 689, 690, 691, 692, 693 });
    CREATOR = new WritingArticle$1();
  }
  
  /**
   * Private, so instances come only from WritingArticleBuilder.build.
   */
  private WritingArticle() {}
  
  public static WritingArticleBuilder newBuilder()
  {
    // Uses -1 for both status and position, as in the form built by ArticleFragment$13.
    return newBuilder(-1, -1);
  }
  
  public static WritingArticleBuilder newBuilder(int status, int position)
  {
    return new WritingArticleBuilder(status, position, VISIBILITY_DEFAULT);
  }
  
  /** Adds a block at the end. */
  public void addContent(Content content)
  {
    contents.add(content);
  }
  
  /** Fills the draft from a write form: its subject and content blocks. */
  public void fill(Responses.WriteArticleResponse response)
  {
    title = response.subject;
    // Old blocks are dropped even when the response has no contents, so a null list leaves only
    // the new title.
    contents.clear();
    if (response.contents == null) {
      return;
    }
    for (Responses.Property.ResolvedArticle block : response.contents) {
      // The literal comes first in the comparison, so a null type falls to the text branch instead
      // of throwing.
      if ("image".equals(block.type)) {
        contents.add(new Image(block));
      } else if ("video".equals(block.type)) {
        contents.add(new Video(block));
      } else {
        // Only text blocks copy their text; image and video blocks keep the resolvedArticle, whose
        // url toMap uses later.
        Text text = new Text(block);
        text.text = block.text;
        contents.add(text);
      }
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /** The attachments of one media type: MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE or MEDIA_TYPE_VIDEO. */
  public List<Attachment> getAttachments(int type)
  {
    // Any attachment that is not an Image counts as a video; for example, MEDIA_TYPE_VIDEO returns
    // every Video block.
    List<Attachment> attachments = new ArrayList<Attachment>();
    for (Attachment attachment : getAttachments()) {
      if ((attachment instanceof Image ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
          : MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) == type) {
        attachments.add(attachment);
      }
    }
    return attachments;
  }
  
  public int getStatus()
  {
    return status;
  }
  
  public List<Content> getContents()
  {
    // Returns the live list, so changes made by the caller change the draft.
    return contents;
  }
  
  public List<Image> getImages()
  {
    // A new list on each call, in block order.
    List<Image> images = new ArrayList<Image>();
    for (Content content : contents) {
      if (content instanceof Image) {
        images.add((Image) content);
      }
    }
    return images;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  /** The image and video blocks. */
  public List<Attachment> getAttachments()
  {
    List<Attachment> attachments = new ArrayList<Attachment>();
    for (Content content : contents) {
      if (content instanceof Attachment) {
        attachments.add((Attachment) content);
      }
    }
    return attachments;
  }
  
  public int getPosition()
  {
    return position;
  }
  
  public int getContentCount()
  {
    return contents.size();
  }
  
  /** The text blocks' text, a line each. */
  public String getText()
  {
    List<String> texts = new ArrayList<String>();
    for (Content content : contents) {
      if (content instanceof Text) {
        texts.add(((Text) content).text);
      }
    }
    // Joined with newlines; for example, text blocks "a" and "b" give "a\nb", and no text blocks
    // give an empty string.
    return TextUtils.join("\n", texts);
  }
  
  /** The first image's Uri, as a cover; null without one. */
  public String getCover()
  {
    List<Image> images = getImages();
    // The first image in block order: for blocks text, image A, image B, the cover is A's Uri as a
    // string.
    return images.isEmpty() ? null : String.valueOf(images.get(0).uri);
  }
  
  /** The attachments not uploaded yet. */
  public List<Attachment> getPendingAttachments()
  {
    List<Attachment> attachments = new ArrayList<Attachment>();
    for (Attachment attachment : getAttachments()) {
      // Relies on Attachment.isUploaded, so blocks that came from a saved article are never
      // pending.
      if (!attachment.isUploaded()) {
        attachments.add(attachment);
      }
    }
    return attachments;
  }
  
  public int getVisibility()
  {
    return visibility;
  }
  
  /** The blocks as JSON for saving: an array of each block's toMap(). */
  String toJson()
  {
    // Each map carries a type key, so the array keeps both the order and the kind of each block;
    // for example, text "hi" becomes an object with type "text" and text "hi".
    List<Map<String, String>> blocks = new ArrayList<Map<String, String>>();
    for (Content content : contents) {
      blocks.add(content.toMap());
    }
    return new Gson().toJson(blocks);
  }
  
  /** Inserts content after target; at the end when target is not in the draft. */
  public void insertContent(Content target, Content content)
  {
    int index = contents.indexOf(target);
    // indexOf matches by equals. With 3 blocks and the target at index 1, the new block goes to
    // index 2; a missing target appends it at index 3.
    contents.add(index < 0 ? contents.size() : index + 1, content);
  }
  
  /** Whether the draft has neither a title nor any text or attachment. */
  public boolean isEmpty()
  {
    // All three must be empty; a title of only spaces is not empty, since TextUtils.isEmpty checks
    // only for null or zero length.
    return TextUtils.isEmpty(title) && TextUtils.isEmpty(getText()) && getAttachments().isEmpty();
  }
  
  public boolean isUploaded()
  {
    // True for a draft with no attachments at all.
    return getPendingAttachments().isEmpty();
  }
  
  public void removeContent(Content content)
  {
    // Removes the first block equal to content; nothing happens if it is absent.
    contents.remove(content);
  }
  
  public void setStatus(int value)
  {
    status = value;
  }
  
  public void setTitle(String title)
  {
    this.title = title;
  }
  
  public void setPosition(int value)
  {
    position = value;
  }
  
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // The write order must match WritingArticle$1's read order: three ints, the title, then the
    // list.
    dest.writeInt(status);
    dest.writeInt(position);
    dest.writeInt(visibility);
    dest.writeString(title);
    // writeList writes each block as a Parcelable along with its class, so reading rebuilds it
    // through that class's CREATOR.
    dest.writeList(contents);
  }
  
  /**
   * Content that can also carry a Response, set through setResponse(Response). Image and Video extend it;
   * Text does not.
   */
  public abstract static class Attachment
    extends WritingArticle.Content
  {
    /**
     * Null until setResponse; Image.toMap and Video.toMap prefer its url over the
     * resolvedArticle's.
     */
    Response response;
    
    static
    {
      fixHelper.fixfunc(new int[] { 2418, 2419, 2420 });
    }
    
    Attachment(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    public void setResponse(Response response)
    {
      this.response = response;
    }
    
    /** Whether it is uploaded, or came from a saved article. */
    boolean isUploaded()
    {
      // For example, a new Image(uri) has both fields null and stays pending until setResponse is
      // called.
      return response != null || resolvedArticle != null;
    }
    
    static Map<String, String> map(String type, String url)
    {
      // Shared by Image and Video, so both produce the same two keys, type and url.
      Map<String, String> map = new HashMap<String, String>();
      map.put("type", type);
      map.put("url", url);
      return map;
    }
  }
  
  /**
   * Base of every block; resolvedArticle is the block from the write form when editing, or null
   * for a block made in the app.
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
     * The block's entry in the array that toJson builds.
     */
    abstract Map<String, String> toMap();
  }
  
  public static class Image
    extends WritingArticle.Attachment
  {
    public static Parcelable.Creator<Image> CREATOR;
    /**
     * Local source of the image, which getCover reads; blocks from the write form leave it null.
     */
    public Uri uri;
    
    static
    {
      fixHelper.fixfunc(new int[] { 1037, 1038, 1039, 1040, 1041 });
      CREATOR = new WritingArticle$Image$1();
    }
    
    /**
     * Package-private: used by fill and by the parcel creator for blocks that come from the write
     * form.
     */
    Image(Responses.Property.ResolvedArticle resolvedArticle)
    {
      super(resolvedArticle);
    }
    
    /**
     * A picked image; isUploaded stays false until setResponse is called.
     */
    public Image(Uri uri)
    {
      super(null);
      this.uri = uri;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    /** The uploaded image's URL. */
    @Override
    Map<String, String> toMap()
    {
      // The cast assumes the response set on an Image is an AttachImageResponse.
      return map("image", response != null ? ((Responses.AttachImageResponse) response).url : resolvedArticle.url);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // WritingArticle$Image$1 reads these back in this order: resolvedArticle, response, uri.
      dest.writeSerializable(resolvedArticle);
      dest.writeSerializable(response);
      dest.writeParcelable(uri, flags);
    }
  }
  
  public static class Text
    extends WritingArticle.Content
  {
    public static Parcelable.Creator<Text> CREATOR;
    /**
     * Package-private so that fill and getText can read it directly.
     */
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
     * New text block with no resolvedArticle; the text can be replaced later through setText(String).
     */
    public Text(String text)
    {
      super(null);
      this.text = text;
    }
    
    @Override
    public int describeContents()
    {
      return 0;
    }
    
    public String getText()
    {
      return text;
    }
    
    public void setText(String text)
    {
      this.text = text;
    }
    
    @Override
    Map<String, String> toMap()
    {
      Map<String, String> map = new HashMap<String, String>();
      map.put("type", "text");
      map.put("text", text);
      return map;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // WritingArticle$Text$1 reads these back in this order.
      dest.writeSerializable(resolvedArticle);
      dest.writeString(text);
    }
  }
  
  public static class Video
    extends WritingArticle.Attachment
  {
    public static Parcelable.Creator<Video> CREATOR;
    /**
     * Local source of the video; null for blocks from the write form.
     */
    public Uri uri;
    
    static
    {
      fixHelper.fixfunc(new int[] { 3342, 3343, 3344, 3345, 3346 });
      CREATOR = new WritingArticle$Video$1();
    }
    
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
    public int describeContents()
    {
      return 0;
    }
    
    /** The uploaded video's URL. */
    @Override
    Map<String, String> toMap()
    {
      // The cast assumes the response set on a Video is an AttachMovieResponse.
      return map("video", response != null ? ((Responses.AttachMovieResponse) response).url : resolvedArticle.url);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      // WritingArticle$Video$1 reads these back in this order: resolvedArticle, response, uri.
      dest.writeSerializable(resolvedArticle);
      dest.writeSerializable(response);
      dest.writeParcelable(uri, flags);
    }
  }
  
  /**
   * Collects title, contents, status, position and visibility before build() produces the
   * WritingArticle; its fields mirror the article's own.
   */
  public static class WritingArticleBuilder
  {
    /**
     * Its references are copied into the article by build; the builder keeps its own list.
     */
    private List<WritingArticle.Content> contents = new ArrayList<WritingArticle.Content>();
    private int position;
    private int status;
    private String title;
    private int visibility;
    
    static
    {
      fixHelper.fixfunc(new int[] { 7169, 7170, 7171, 7172, 7173, 7174, 7175, 7176 });
    }
    
    /**
     * Package-private: outside callers start from newBuilder, and WritingArticle$1 passes in the
     * values read from a parcel.
     */
    WritingArticleBuilder(int status, int position, int visibility)
    {
      this.status = status;
      this.position = position;
      this.visibility = visibility;
    }
    
    /**
     * The String and Uri setters return the builder, so calls can be chained before build().
     */
    public WritingArticleBuilder setTitle(String title)
    {
      this.title = title;
      return this;
    }
    
    public WritingArticleBuilder addImage(Uri uri)
    {
      contents.add(new Image(uri));
      return this;
    }
    
    public WritingArticleBuilder addText(String text)
    {
      contents.add(new Text(text));
      return this;
    }
    
    public WritingArticleBuilder addVideo(Uri uri)
    {
      contents.add(new Video(uri));
      return this;
    }
    
    public WritingArticle build()
    {
      // Each build makes a new article, but the block objects are shared, so two builds from one
      // builder hold the same Content instances.
      WritingArticle article = new WritingArticle();
      article.title = title;
      article.contents.addAll(contents);
      article.status = status;
      article.position = position;
      article.visibility = visibility;
      return article;
    }
    
    public WritingArticleBuilder addImage(String path)
    {
      return addImage(Uri.fromFile(new File(path)));
    }
    
    public WritingArticleBuilder addVideo(String path)
    {
      return addVideo(Uri.fromFile(new File(path)));
    }
  }
}
