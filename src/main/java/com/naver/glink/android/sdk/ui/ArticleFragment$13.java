package com.naver.glink.android.sdk.ui;

import com.ali.fixHelper;
import com.android.volley.VolleyError;
import com.naver.glink.android.sdk.api.Responses;
import com.naver.glink.android.sdk.api.listener.RequestListener;
import com.naver.glink.android.sdk.ui.write.ArticleWriter;
import com.naver.glink.android.sdk.ui.write.WritingArticle;

class ArticleFragment$13
  implements ArticleWriter.Callback
{
  ArticleFragment fragment;
  
  static
  {
    fixHelper.fixfunc(new int[] { 5260, 5261 });
  }
  
  ArticleFragment$13(ArticleFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /** Opens the writer over the article with the write form; an error offers to load it again. */
  @Override
  public void a(Responses.WriteArticleResponse response, VolleyError error)
  {
    if (error != null) {
      // Returns early so the response is never read when loading failed.
      DialogHelper.error(fragment.getActivity(), RequestListener.message(error), new ArticleFragment$13$1(this));
      return;
    }
    // Built with newBuilder(), so status and position are -1 and visibility is VISIBILITY_DEFAULT;
    // fill then replaces the title and the contents.
    WritingArticle article = WritingArticle.newBuilder().build();
    article.fill(response);
    // Added into the article's own container and put on the back stack, so going back returns to
    // the article.
    fragment.getFragmentManager().beginTransaction()
        .add(fragment.getId(), ArticleWriter.newInstance(fragment.articleId, response.menuId, article))
        .addToBackStack(null).commit();
  }
}
