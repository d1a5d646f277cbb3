/*
 * Starts two injected use cases on request: one loads a channel list for an int type, the other
 * loads columns with no parameter. Each call passes a new error-handling subscriber that only
 * writes results and failures to the Logger, so nothing reaches a view. destroy() disposes both
 * use cases, and start() and stop() do nothing.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class ChannelListPresenter implements Presenter {
  private Context context;
  private UseCase channelsUseCase;
  private UseCase columnsUseCase;

  @Inject
  public ChannelListPresenter(@Named("channels") UseCase channelsUseCase,
      @Named("columns") UseCase columnsUseCase,
      @Named("newsList") UseCase newsListUseCase, Context context) {
    this.context = context;
    this.channelsUseCase = channelsUseCase;
    this.columnsUseCase = columnsUseCase;
  }

  /**
   * The type is wrapped by GetChannels.Param.buildParam. Each call creates its own subscriber, so
   * repeated calls log their results independently.
   */
  public void loadChannelList(int type) {
    channelsUseCase.execute(new ChannelListSubscriber(context),
        GetChannels.Param.buildParam(type));
  }

  public void loadColumns() {
    // The columns use case takes a null parameter, so whatever it needs must come from its own
    // injected setup.
    columnsUseCase.execute(new ColumnsSubscriber(context), null);
  }

  /**
   * Disposes both use cases so that pending requests stop delivering to the logging subscribers
   * once the owner goes away.
   */
  @Override public void destroy() {
    channelsUseCase.dispose();
    columnsUseCase.dispose();
  }

  @Override public void start() {
  }

  @Override public void stop() {
  }

  /**
   * Logs a failure with its message and an API error without it. Request errors produce no log
   * line at all.
   */
  private final class ColumnsSubscriber extends ErrorHandlingSubscriber<List<Channel>> {
    protected ColumnsSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      Logger.d("show onError" + exception.getMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      Logger.d("show onResultError");
    }

    @Override public void onNext(List<Channel> channels) {
      // The list must not be null, since size() is called to build the log text.
      Logger.d("show onNext " + channels.size());
    }

    @Override public void onComplete() {
      Logger.d("show onComplete");
    }
  }

  /**
   * Handles callbacks exactly as ColumnsSubscriber does; only the use case that drives it differs.
   */
  private final class ChannelListSubscriber extends ErrorHandlingSubscriber<List<Channel>> {
    protected ChannelListSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      Logger.d("show onError" + exception.getMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      Logger.d("show onResultError");
    }

    @Override public void onNext(List<Channel> channels) {
      Logger.d("show onNext " + channels.size());
    }

    @Override public void onComplete() {
      Logger.d("show onComplete");
    }
  }
}
