/*
 * Sends push registration info, made of a source number and a device id, through one use case. The
 * view is optional, because both handlers that show anything check registerPushView for null
 * first, so registration runs with no view set. A successful result and request errors are
 * ignored.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.domain.interactor.RegisterPushInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class RegisterPushPresenter implements Presenter {
    private Context context;
    private BaseView registerPushView;
    private UseCase registerPushInfoUseCase;

    @Inject
    public RegisterPushPresenter(@Named("registerPushInfo") UseCase registerPushInfoUseCase, Context context) {
        this.registerPushInfoUseCase = registerPushInfoUseCase;
        this.context = context;
    }

    public void setRegisterPushView(BaseView registerPushView) {
        this.registerPushView = registerPushView;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
        this.registerPushInfoUseCase.dispose();
    }

    public void registerPushInfo(int source, String deviceId) {
        // Each call creates a new subscriber, and source and deviceId travel together in the use
        // case's Param.
        this.registerPushInfoUseCase.execute(new RegisterPushSubscriber(this.context), RegisterPushInfo.Param.build(source, deviceId));
    }

    private final class RegisterPushSubscriber extends ErrorHandlingSubscriber<String> {
        public RegisterPushSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestFailed(ApiException exception) {
            // A failed request shows a message only when a view is set and the code is not 2000.
            if (RegisterPushPresenter.this.registerPushView != null && exception.getCode() != 2000) {
                RegisterPushPresenter.this.registerPushView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        protected void onRequestError(ApiException exception) {
        }

        @Override
        protected void onApiErrorReceived(ApiException exception) {
            // Whenever a view is set, API errors show their message, code 2000 included.
            if (RegisterPushPresenter.this.registerPushView != null) {
                RegisterPushPresenter.this.registerPushView.showMessage(exception.getDisplayMessage());
            }
        }

        @Override
        public void onNext(String pushId) {
        }
    }
}
