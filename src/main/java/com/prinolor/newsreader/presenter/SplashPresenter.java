/*
 * Fetches splash ad information for a channel and device type and hands it to an AdView. The
 * subscriber shows the ad on success. Every error path closes the dialog and ends by calling
 * exit() on the view, and code 2000 is the one error that exits without a message.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.interactor.GetAdInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.AdView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;
import javax.inject.Named;

public class SplashPresenter implements Presenter {

    /**
     * Must be set before loadSplashInfo, because the subscriber calls it without a null check.
     */
    private AdView splashView;
    private UseCase loadSplashInfoUseCase;

    private Context context;

    @Inject
    public SplashPresenter(@Named("loadSplashInfo") UseCase loadSplashInfoUseCase, Context context) {
        this.context = context;
        this.loadSplashInfoUseCase = loadSplashInfoUseCase;
    }

    /**
     * Logs the call, then runs the use case with the parameter built from channel and deviceType.
     */
    public void loadSplashInfo(String channel, String deviceType) {
        Logger.d("loadSplashInfo");
        loadSplashInfoUseCase.execute(new SplashSubscriber(context), GetAdInfo.Param.build(channel, deviceType));
    }

    @Override
    public void destroy() {
        loadSplashInfoUseCase.dispose();
    }

    public void setSplashView(AdView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    private final class SplashSubscriber extends ErrorHandlingSubscriber<AdInfo> {

        protected SplashSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            splashView.dismissDialog();
            splashView.showMessage(e.getDisplayMessage());
            splashView.exit();
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            splashView.dismissDialog();
            splashView.showMessage(e.getDisplayMessage());
            splashView.exit();
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            splashView.dismissDialog();
            // Code 2000 skips the message; both branches still reach exit().
            if (e.getCode() != 2000) {
                splashView.showMessage(e.getDisplayMessage());
            }
            splashView.exit();
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(AdInfo adInfo) {
            // Success closes the dialog and shows the ad; exit is not called on this path.
            splashView.dismissDialog();
            splashView.showAd(adInfo);
        }
    }
}
