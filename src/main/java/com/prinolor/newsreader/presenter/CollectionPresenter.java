/*
 * Loads the user's collected news and collected community news, and removes articles from the
 * collection. Each action uses its own use case with a subscriber that reports to a single
 * NewsListView set by setView. Items are converted through NewsListViewModel or
 * CommunityNewsViewModel before rendering. API error code 2000 maps to an empty-list or
 * dismiss-dialog call instead of a message. The view must be set before any load, since
 * subscribers call it directly; destroy() disposes the three use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.ActivityItem;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.interactor.LoadCommunityNewsCollection;
import com.prinolor.newsreader.domain.interactor.LoadNewsCollects;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.NewsListView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class CollectionPresenter implements Presenter {
  private Context context;
  private UseCase communityCollectionUseCase;
  private UseCase newsCollectsUseCase;
  /**
   * Stays null until setView is called; every subscriber below uses it without a null check.
   */
  private NewsListView view;
  private UseCase unCollectUseCase;

  @Inject
  public CollectionPresenter(Context context, @Named("loadNewsCollects") UseCase newsCollectsUseCase,
      @Named("LoadCommunityNewsCollection") UseCase communityCollectionUseCase,
      @Named("unCollectArticle") UseCase unCollectUseCase) {
    this.newsCollectsUseCase = newsCollectsUseCase;
    this.unCollectUseCase = unCollectUseCase;
    this.communityCollectionUseCase = communityCollectionUseCase;
    this.context = context;
  }

  public void loadCommunityCollection(LoadMode loadMode) {
    // The load mode is wrapped in the use case's Param and otherwise passed through untouched.
    communityCollectionUseCase.execute(new CommunityNewsSubscriber(this.context), LoadCommunityNewsCollection.Param.buildParam(loadMode));
  }

  @Override public void destroy() {
    newsCollectsUseCase.dispose();
    unCollectUseCase.dispose();
    communityCollectionUseCase.dispose();
  }

  @Override public void start() {
  }

  @Override public void stop() {
  }

  public void loadNewsCollects(LoadMode loadMode) {
    // Results are rendered through CollectNewsSubscriber, which uses renderNewsList and the
    // two-argument transform with true.
    newsCollectsUseCase.execute(new CollectNewsSubscriber(this.context), LoadNewsCollects.Param.buildParam(loadMode));
  }

  public void setView(NewsListView view) {
    this.view = view;
  }

  public void unCollectArticles(List<ListItem> selectedNews) {
    // The whole selection goes into one request. Its result reaches ActivitySubscriber, where
    // onNext does nothing with the returned items.
    unCollectUseCase.execute(new ActivitySubscriber(this.context), UnCollectArticle.Param.buildParam(selectedNews));
  }

  /**
   * On API code 2000 it dismisses the view's dialog, and on other API errors and failures it shows
   * a message. Request errors produce no feedback.
   */
  private class ActivitySubscriber extends ErrorHandlingSubscriber<List<ActivityItem>> {
    public ActivitySubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      view.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
        view.dismissDialog();
      } else {
        view.showMessage(exception.getDisplayMessage());
      }
    }

    @Override protected void onRequestError(ApiException exception) {

    }

    @Override public void onNext(List<ActivityItem> activityItem) {

    }
  }

  /**
   * Renders through renderNewsListMore with the one-argument transform. Code 2000 reports an empty
   * list, and request errors are not shown.
   */
  private class NewsSubscriber extends ErrorHandlingSubscriber<List<NewsItem>> {
    public NewsSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      view.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
        view.onNewsListEmpty();
      } else {
        view.showMessage(exception.getDisplayMessage());
      }
    }

    @Override protected void onRequestError(ApiException exception) {

    }

    @Override public void onNext(List<NewsItem> newsItems) {
      view.renderNewsListMore(NewsListViewModel.transform(newsItems));
    }
  }

  /**
   * Converts community items with CommunityNewsViewModel before rendering. API code 2000 reports
   * an empty list, and request errors are not shown.
   */
  private class CommunityNewsSubscriber extends ErrorHandlingSubscriber<List<CommunityNewsItem>> {

    public CommunityNewsSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      view.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
        view.onNewsListEmpty();
      } else {
        view.showMessage(exception.getDisplayMessage());
      }
    }

    @Override protected void onRequestError(ApiException exception) {

    }

    @Override public void onNext(List<CommunityNewsItem> newsItemList) {
      view.renderCommunityNews(CommunityNewsViewModel.transform(newsItemList));
    }
  }

  /**
   * Unlike NewsSubscriber, this renders through renderNewsList and passes true to the transform.
   * Error handling is the same: code 2000 reports an empty list.
   */
  private class CollectNewsSubscriber extends ErrorHandlingSubscriber<List<NewsItem>> {
    public CollectNewsSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      view.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
        view.onNewsListEmpty();
      } else {
        view.showMessage(exception.getDisplayMessage());
      }
    }

    @Override protected void onRequestError(ApiException exception) {

    }

    @Override public void onNext(List<NewsItem> newsItems) {
      view.renderNewsList(NewsListViewModel.transform(newsItems, true));
    }
  }
}
