/*
 * Loads a user's statistics and a paged list of dynamic items, each through its own use case and
 * subscriber. Results go to two views set by setStatisticView and setUserView, which must be set
 * before loads return. The dynamic-items subscriber hides loading on every outcome and maps API
 * codes: 2000 clears items, 176 asks for a refresh, and others show a message. Statistics errors
 * of any kind show a message. destroy() disposes both use cases.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.DynamicInfo;
import com.prinolor.newsreader.domain.UserStatisticData;
import com.prinolor.newsreader.domain.interactor.GetUserDynamicInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.DynamicView;
import com.prinolor.newsreader.mvp.view.UserStatisticsView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class UserDynamicPresenter implements Presenter {
  private UseCase dynamicInfoUseCase;
  private Context context;
  private UseCase statisticUseCase;
  private UserStatisticsView statisticView;
  private DynamicView userView;

  @Inject
  public UserDynamicPresenter(@Named("loadUserDynamicInfo") UseCase dynamicInfoUseCase,
      @Named("getUserStatisticData") UseCase statisticUseCase, Context context) {
    this.context = context;
    this.dynamicInfoUseCase = dynamicInfoUseCase;
    this.statisticUseCase = statisticUseCase;
  }

  @Override public void destroy() {
    dynamicInfoUseCase.dispose();
    statisticUseCase.dispose();
  }

  @Override public void start() {
  }

  @Override public void stop() {
  }

  public void loadUserStatistics(long userId) {
    // The raw user id is the whole use-case parameter; no Param wrapper is built.
    statisticUseCase.execute(new UserStatisticSubscriber(this.context), userId);
  }

  public void loadUserDynamicInfo(int page, long userId, LoadMode mode) {
    // buildParam takes userId before page, the reverse of this method's own parameter order, so
    // positions must not be swapped when editing.
    dynamicInfoUseCase.execute(new DynamicInfoSubscriber(this.context), GetUserDynamicInfo.Param.buildParam(userId, page, mode));
  }

  public void setUserView(DynamicView userView) {
    this.userView = userView;
  }

  public void setStatisticView(UserStatisticsView statisticView) {
    this.statisticView = statisticView;
  }

  private final class DynamicInfoSubscriber extends ErrorHandlingSubscriber<List<DynamicInfo>> {
    protected DynamicInfoSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      userView.hideLoading();
      userView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      userView.hideLoading();
      userView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onApiErrorReceived(ApiException exception) {
      // Loading is hidden first, so all three branches below leave the view out of its loading
      // state.
      userView.hideLoading();
      if (exception.getCode() == 2000) {
        // Code 2000 clears any items already shown instead of showing a message.
        userView.clearItems();
      } else if(exception.getCode() == 176){
        // Code 176 triggers refreshDynamics on the view, again with no message.
        userView.refreshDynamics();
      }else {
        userView.showMessage(exception.getDisplayMessage());
      }
    }

    @Override public void onNext(List<DynamicInfo> dynamicInfoList) {
      userView.hideLoading();
      userView.renderItems(dynamicInfoList);
    }

    @Override public void onComplete() {
    }
  }

  private final class UserStatisticSubscriber extends ErrorHandlingSubscriber<UserStatisticData> {
    public UserStatisticSubscriber(Context context) {
      super(context);
    }

    @Override protected void onRequestFailed(ApiException exception) {
      statisticView.showMessage(exception.getDisplayMessage());
    }

    @Override protected void onRequestError(ApiException exception) {
      statisticView.showMessage(exception.getDisplayMessage());
    }

    /**
     * Unlike DynamicInfoSubscriber, every API error code is shown as a message here, including
     * 2000.
     */
    @Override protected void onApiErrorReceived(ApiException exception) {
      statisticView.showMessage(exception.getDisplayMessage());
    }

    @Override public void onNext(UserStatisticData userStatisticData) {
      statisticView.showUserStatistics(userStatisticData);
    }
  }
}
