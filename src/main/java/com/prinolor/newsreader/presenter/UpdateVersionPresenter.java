/*
 * Asks the update use case for version info and tells an UpdateView whether to show an update
 * prompt. checkUpdate runs the use case with a null parameter and a subscriber that remembers
 * whether the user started the check. onNext compares the result with
 * NewsReaderConfig.ignoreVersion to decide whether to show a prompt or report a dismissal. Request
 * errors are silent; failures and API errors show a message only when a view is attached.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.UpdateView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.prinolor.newsreader.view.ui.activity.SettingActivity;

import javax.inject.Inject;
import javax.inject.Named;

public class UpdateVersionPresenter implements Presenter {

    private UseCase useCase;
    private UpdateView view;
    private Context context;

    @Inject
    public UpdateVersionPresenter(@Named("updateVersion") UseCase useCase, Context context) {
        this.useCase = useCase;
        this.context = context;
    }

    public void setView(UpdateView view) {
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void destroy() {
        useCase.dispose();
    }

    public void checkUpdate(boolean manual) {
        // The use case receives null as its parameter.
        useCase.execute(new UpdateCheckSubscriber(context, manual), null);
    }

    private final class UpdateCheckSubscriber extends ErrorHandlingSubscriber<UpdateInfo> {
        /**
         * True when the user started the check; it decides whether a "no update" result is
         * reported to the view.
         */
        private boolean manual;

        public UpdateCheckSubscriber(Context context, boolean manual) {
            super(context);
            this.manual = manual;
        }

        @Override
        protected void onRequestError(ApiException e) {

        }

        @Override
        protected void onRequestFailed(ApiException e) {
            if (view != null)
                view.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            if (view != null)
                view.showMessage(e.getDisplayMessage());
        }

        @Override
        public void onNext(UpdateInfo updateInfo) {
            NewsReaderConfig config = NewsReaderConfig.getInstance(UpdateVersionPresenter.this.context);

            // A prompt is shown when an update exists and one of three holds: it is not ignorable,
            // its version differs from the ignored one, or the view is a SettingActivity. Example:
            // hasUpdate true, ignorable true, the version equals ignoreVersion, and the view is
            // not a SettingActivity; then showUpdate is skipped, and onUpdateDismissed is skipped
            // too because an update exists.
            if (updateInfo.isHasUpdate() && (!updateInfo.isIgnorable()
                    || !TextUtils.equals(updateInfo.getVersionName(), config.ignoreVersion)
                    || view instanceof SettingActivity)) {
                view.showUpdate(updateInfo, manual);
            } else if (!updateInfo.isHasUpdate() && !manual) {
                view.onUpdateDismissed();
            }
        }
    }
}
