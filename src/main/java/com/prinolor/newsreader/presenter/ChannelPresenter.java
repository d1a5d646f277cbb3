/*
 * Drives the channel screen through five use cases: city-channel lookup, popup-window info, search
 * keywords, recommended channels and columns. Each load method starts its use case with a new
 * subscriber. The subscriber sends the result or error to one of two views, set through
 * setChannelView and setCityChannelView. Those setters must run before results arrive, because the
 * subscribers call the view fields directly. City lookups read saved ids from NewsReaderConfig,
 * and loaded recommended channels are written back to it as JSON. destroy() disposes all five use
 * cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.GetLocationChannel;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.ChannelListView;
import com.prinolor.newsreader.mvp.view.CityChannelView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ChannelPresenter implements Presenter {
  private Context context;
  private UseCase channelsUseCase;
  private UseCase columnsUseCase;
  /**
   * Receives keyword, popup, column and recommended-channel results. It stays null until
   * setChannelView is called, and four of the five subscribers dereference it.
   */
  private ChannelListView channelView;
  private UseCase popupWindowUseCase;
  private UseCase searchKeywordsUseCase;
  /**
   * Used only by CityChannelSubscriber, which calls showLoading when it starts. It must therefore
   * be set before either city-channel load method runs.
   */
  private CityChannelView cityChannelView;
  private UseCase locationChannelUseCase;

  @Inject
  public ChannelPresenter(@Named("channels") UseCase channelsUseCase,
      @Named("getLocationChannel") UseCase locationChannelUseCase,
      @Named("columns") UseCase columnsUseCase,
      @Named("getPopupWindowInfo") UseCase popupWindowUseCase,
      @Named("getSearchKeywords") UseCase searchKeywordsUseCase, Context context) {
    this.context = context;
    this.channelsUseCase = channelsUseCase;
    this.columnsUseCase = columnsUseCase;
    this.locationChannelUseCase = locationChannelUseCase;
    this.popupWindowUseCase = popupWindowUseCase;
    this.searchKeywordsUseCase = searchKeywordsUseCase;
  }

  @Override public void destroy() {
    channelsUseCase.dispose();
    searchKeywordsUseCase.dispose();
    popupWindowUseCase.dispose();
    columnsUseCase.dispose();
    locationChannelUseCase.dispose();
  }

  @Override public void start() {
  }

  @Override public void stop() {
  }

  /**
   * Picks the id to look up from saved config. For example, if lastLocationChannelId is 12 and
   * lastSelectCityChannelId is 0, id 12 is used. If the selected id is 7, id 7 wins. If both are
   * zero or less, no request is made and no loading is shown.
   */
  public void loadLastLocationChannel() {
    Integer cityChannelId = null;
    NewsReaderConfig config = NewsReaderConfig.getInstance(context);
    if (config.lastLocationChannelId > 0) {
      cityChannelId = config.lastLocationChannelId;
    }
    // A city channel picked by the user takes precedence over the last located one.
    if (config.lastSelectCityChannelId > 0) {
      cityChannelId = config.lastSelectCityChannelId;
    }
    // Only an id above zero gets here. Province and city are passed as null, so the request
    // carries just the saved id.
    if (cityChannelId != null && cityChannelId > 0)
      locationChannelUseCase.execute(new CityChannelSubscriber(context), GetLocationChannel.Param.build(null, null, cityChannelId));
  }

  public void loadChannelByLocation(String province, String city) {
    NewsReaderConfig config = NewsReaderConfig.getInstance(context);
    // Always runs, unlike loadLastLocationChannel. The selected city channel id goes along only
    // when it is above zero, otherwise null. The last located id is not read here.
    locationChannelUseCase.execute(new CityChannelSubscriber(context), GetLocationChannel.Param.build(province, city,
        config.lastSelectCityChannelId > 0 ? config.lastSelectCityChannelId : null));
  }

  public void loadPopupWindowInfo() {
    // The popup use case takes no parameter; the result is shown only if PopupWindowSubscriber
    // finds it was not shown before.
    popupWindowUseCase.execute(new PopupWindowSubscriber(context), null);
  }

  public void loadSearchKeywords() {
    searchKeywordsUseCase.execute(new ChannelNamesSubscriber(context), null);
  }

  public void loadChannels(int channelId) {
    // Results go to CachedChannelsSubscriber, which renders them as recommended channels and also
    // persists them to NewsReaderConfig.
    channelsUseCase.execute(new CachedChannelsSubscriber(context),
        GetChannels.Param.buildParam(channelId));
  }

  public void loadColumns() {
    // Uses ChannelsSubscriber, which renders through renderChannelList and caches nothing, unlike
    // loadChannels.
    columnsUseCase.execute(new ChannelsSubscriber(context), null);
  }

  public void setCityChannelView(CityChannelView view) {
    this.cityChannelView = view;
  }

  public void setChannelView(ChannelListView view) {
    this.channelView = view;
  }

  /**
   * Renders search keywords as tags. API error code 2000 leaves the view untouched, while every
   * other error shows its display message.
   */
  private final class ChannelNamesSubscriber extends ErrorHandlingSubscriber<List<String>> {
    protected ChannelNamesSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
      } else {
        channelView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(List<String> strings) {
      channelView.renderTags(strings);
    }

    @Override public void onComplete() {

    }
  }

  /**
   * Shows a message for every error except API code 2000, which is silently ignored.
   */
  private final class PopupWindowSubscriber extends ErrorHandlingSubscriber<PopWindowInfo> {
    protected PopupWindowSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      if (exception.getCode() == 2000) {
      } else {
        channelView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(PopWindowInfo popWindowInfo) {
      // The popup is shown only when the returned info says it has not popped up yet, so a repeat
      // load does not show it twice.
      if(!popWindowInfo.isHadPopup()){
        channelView.showPopWindow(popWindowInfo);
      }

    }

    @Override public void onComplete() {

    }
  }

  /**
   * This subscriber never calls showLoading itself. On API code 2000 it only hides loading, which
   * was shown by whoever started the request.
   */
  private final class ChannelsSubscriber extends ErrorHandlingSubscriber<List<Channel>> {
    protected ChannelsSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      Logger.d("show onError" + exception.getMessage());
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      Logger.d("show onResultError");
      if (exception.getCode() == 2000) {
        channelView.hideLoading();
      } else {
        channelView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(List<Channel> channels) {
      Logger.d("show onNext " + channels.size());
      channelView.renderChannelList(channels);
    }

    @Override public void onComplete() {
      Logger.d("show onComplete");
    }
  }

  /**
   * Wraps a city-channel lookup in a loading indicator. onStart shows it, and onNext, request
   * failures, request errors and API errors each hide it again before showing a result or message.
   */
  private final class CityChannelSubscriber extends ErrorHandlingSubscriber<CityChannel> {

    protected CityChannelSubscriber(Context context) {
      super(context);
    }

    @Override protected void onStart() {
      // The base start logic runs first, then the loading indicator is shown.
      super.onStart();
      cityChannelView.showLoading();
    }

    @Override protected void onRequestFailed(ApiException exception) {
      Logger.d("show onError" + exception.getMessage());
      cityChannelView.hideLoading();
      cityChannelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      cityChannelView.hideLoading();
      cityChannelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      Logger.d("show onResultError");
      cityChannelView.hideLoading();
      // For code 2000 the loading is already hidden above, so no message is shown.
      if (exception.getCode() == 2000) {
      } else {
        cityChannelView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(CityChannel cityChannel) {
      cityChannelView.hideLoading();
      cityChannelView.showCityChannel(cityChannel);
    }

    @Override public void onComplete() {
      Logger.d("show onComplete");
    }
  }

  /**
   * Reads the NewsReaderConfig instance once, when the subscriber is built, and writes the
   * received channel list into it on success.
   */
  private final class CachedChannelsSubscriber extends ErrorHandlingSubscriber<List<Channel>> {
    private NewsReaderConfig config;

    protected CachedChannelsSubscriber(Context context) {
      super(context);
      this.config = NewsReaderConfig.getInstance(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      Logger.d("show onError" + exception.getMessage());
      channelView.hideLoading();
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      channelView.hideLoading();
      channelView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      Logger.d("show onResultError");
      // Loading is hidden before branching, so every API error code ends the loading state.
      channelView.hideLoading();
      if (exception.getCode() == 2000) {
        channelView.hideLoading();
      } else {
        channelView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(List<Channel> channels) {
      Logger.d("show onNext " + channels.size());
      channelView.hideLoading();
      // The view is updated before the list is serialized and saved.
      channelView.renderRecommendedChannels(channels);
      // The TypeToken keeps the List<Channel> element type for Gson. saveToPreferences then
      // persists the new channelsData along with the rest of the config.
      config.channelsData = GsonProvider.toJsonList(channels, new TypeToken<List<Channel>>() {
      });
      config.saveToPreferences();
    }

    @Override public void onComplete() {
      Logger.d("show onComplete");
    }
  }
}
