/*
 * Connects account screens to six injected use cases: sign-in, sign-out, SMS sending, profile
 * update, file upload and account closing. Each public action builds a parameter object and starts
 * its use case with a fresh subscriber. That subscriber's callbacks report back to the view set
 * for that action. Views are plain fields filled by setters, so the setter for an action must run
 * before its results arrive. Login and profile update write into static session fields of
 * UserRepositoryImpl; logout and account closing reset them, and logout also saves the reset
 * through NewsReaderConfig.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.interactor.SaveUserInfo;
import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.SignIn;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.ExitableView;
import com.prinolor.newsreader.mvp.view.RefreshableView;
import com.prinolor.newsreader.mvp.view.RetryableView;
import com.prinolor.newsreader.mvp.view.ToastView;
import com.prinolor.newsreader.mvp.view.UserProfileView;
import com.prinolor.newsreader.mvp.view.UserView;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class AccountPresenter implements Presenter {

    /**
     * Use cases are injected by name and are only executed or disposed here; execute takes a
     * subscriber plus a parameter object, which is null for logout.
     */
    private UseCase loginUseCase;
    private UseCase logoutUseCase;
    private UseCase updateUserInfoUseCase;
    private UseCase uploadFileUseCase;
    private UseCase sendSmsUseCase;
    private UseCase closeAccountUseCase;

    /**
     * One view per action, and each subscriber talks only to its own view, except SMS results,
     * which go to activeView.
     */
    private UserView loginView;
    private ExitableView logoutView;
    private ToastView uploadView;
    private RefreshableView closeAccountView;
    private UserProfileView userInfoView;
    // View that receives the SMS sending result: the last set login or close-account view
    private RetryableView activeView;

    /**
     * Context handed to every subscriber and used for string resources and for the shared
     * NewsReaderConfig instance.
     */
    private Context context;

    /**
     * The qualifier names decide which UseCase binding lands in each field; all six parameters
     * share one type, so only the names keep them apart.
     */
    @Inject
    public AccountPresenter(@Named("login") UseCase loginUseCase,
                            @Named("logout") UseCase logoutUseCase,
                            @Named("sendSms") UseCase sendSmsUseCase,
                            @Named("updateUserInfo") UseCase updateUserInfoUseCase,
                            @Named("uploadFile") UseCase uploadFileUseCase,
                            @Named("closeAccount") UseCase closeAccountUseCase,
                            Context context) {
        this.context = context;
        this.loginUseCase = loginUseCase;
        this.logoutUseCase = logoutUseCase;
        this.sendSmsUseCase = sendSmsUseCase;
        this.updateUserInfoUseCase = updateUserInfoUseCase;
        this.uploadFileUseCase = uploadFileUseCase;
        this.closeAccountUseCase = closeAccountUseCase;
    }

    /**
     * Receives progress from the upload callback; only the status code is passed on, and nothing
     * happens when no upload view is set.
     */
    private void onUploadProgress(int percentage, int code) {
        if (uploadView != null) {
            uploadView.showStatusCode(code);
        }
    }

    /**
     * The reason string goes to the use case as-is, with no parameter wrapper; results reach
     * closeAccountView.
     */
    public void closeAccount(String reason) {
        closeAccountUseCase.execute(new CloseAccountSubscriber(context), reason);
    }

    /**
     * Builds the profile parameter from nickname and gender only; updateUserInfoFull also sends
     * head image, birthday and address. Both forms report to userInfoView.
     */
    public void updateUserInfo(String nickname, String gender) {
        updateUserInfoUseCase.execute(new UpdateUserInfoSubscriber(context), SaveUserInfo.Param.buildParam(nickname, gender));
    }

    public void updateUserInfoFull(String nickname, String gender, String headImage, String birthday, String address) {
        updateUserInfoUseCase.execute(new UpdateUserInfoSubscriber(context), SaveUserInfo.Param.buildParam(nickname, gender, headImage, birthday, address));
    }

    /**
     * Results go to activeView, so the login or close-account view must be set before this is
     * called.
     */
    public void sendSms(String mobile) {
        sendSmsUseCase.execute(new SendSmsSubscriber(context), SendSms.Param.buildParam(mobile));
    }

    /**
     * Also makes this view the SMS target; a later setLoginView moves SMS results back to the
     * login view.
     */
    public void setCloseAccountView(RefreshableView closeAccountView) {
        this.closeAccountView = closeAccountView;
        this.activeView = this.closeAccountView;
    }

    /**
     * Also retargets SMS results here, replacing any close-account view as activeView.
     */
    public void setLoginView(UserView loginView) {
        this.loginView = loginView;
        this.activeView = this.loginView;
    }

    public void setLogoutView(ExitableView logoutView) {
        this.logoutView = logoutView;
    }

    public void setUserInfoView(UserProfileView userInfoView) {
        this.userInfoView = userInfoView;
    }

    public void setUploadView(ToastView uploadView) {
        this.uploadView = uploadView;
    }

    /**
     * Signs in with mobile and SMS code; loginFull adds openId, nick and idCard to the same use
     * case. Results go to loginView.
     */
    public void login(String mobile, String smsCode) {
        loginUseCase.execute(new LoginSubscriber(context), SignIn.Param.buildParam(mobile, smsCode));
    }

    public void loginFull(String mobile, String smsCode, String openId, String nick, String idCard) {
        loginUseCase.execute(new LoginSubscriber(context), SignIn.Param.buildParam(mobile, smsCode, openId, nick, idCard));
    }

    /**
     * Logout needs no parameter, so null is passed; outcomes are handled in LogoutSubscriber.
     */
    public void logout() {
        logoutUseCase.execute(new LogoutSubscriber(context), null);
    }

    /**
     * Builds the upload parameter from the path, a progress callback that routes into
     * onUploadProgress, and two fixed values.
     */
    public void uploadFile(String filePath) {
        uploadFileUseCase.execute(new UploadFileSubscriber(context), UploadFile.Param.buildParam(filePath, 0, (percentage, code) -> this.onUploadProgress(percentage, code),false));
    }

    @Override
    public void destroy() {
        // Disposes all six use cases; view references are not cleared here.
        loginUseCase.dispose();
        logoutUseCase.dispose();
        sendSmsUseCase.dispose();
        updateUserInfoUseCase.dispose();
        uploadFileUseCase.dispose();
        closeAccountUseCase.dispose();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    /**
     * Unlike the other subscribers, this one checks uploadView for null in each callback that uses
     * it, so an upload can run with no view set. All three error paths close the dialog and show
     * the error's display message.
     */
    private final class UploadFileSubscriber extends ErrorHandlingSubscriber<String> {

        protected UploadFileSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            if (uploadView != null) {
                uploadView.dismissDialog();
                uploadView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            if (uploadView != null) {
                uploadView.dismissDialog();
                uploadView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            if (uploadView != null) {
                uploadView.dismissDialog();
                uploadView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(String s) {
            if (uploadView != null) {
                uploadView.showStatusText(s);
            }
        }
    }

    /**
     * Reports profile updates to userInfoView, which must be set before updateUserInfo is called,
     * because no callback here checks it for null.
     */
    private final class UpdateUserInfoSubscriber extends ErrorHandlingSubscriber<User> {

        protected UpdateUserInfoSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            userInfoView.dismissDialog();
            userInfoView.showTip(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            userInfoView.dismissDialog();
            userInfoView.showTip(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            userInfoView.dismissDialog();
            userInfoView.showTip(e.getDisplayMessage());
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(User user) {
            userInfoView.dismissDialog();
            // Copies three values from the returned user into UserRepositoryImpl's static session
            // fields, the same assignments LoginSubscriber makes, before the view renders the
            // user.
            UserRepositoryImpl.currentUserId = user.getToken();
            UserRepositoryImpl.lastFetchTime = user.getUserId();
            UserRepositoryImpl.accessToken = user.getWechatId();
            userInfoView.showUserInfo(user);
        }
    }

    /**
     * Reports SMS results to activeView, which is read when each callback runs. A view set after
     * sendSms but before the reply therefore gets the result.
     */
    private final class SendSmsSubscriber extends ErrorHandlingSubscriber<String> {

        protected SendSmsSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            activeView.dismissDialog();
            activeView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            activeView.dismissDialog();
            activeView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            activeView.dismissDialog();
            // Code 2000 calls the view's retry in place of showing text; any other code shows the
            // error message.
            if (e.getCode() == 2000) {
                activeView.retry();
            } else {
                activeView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(String s) {
            // Success only closes the dialog; the returned string is not used.
            activeView.dismissDialog();
        }
    }

    /**
     * onNext does nothing here; the outcome is decided in onApiErrorReceived by the error code.
     */
    private final class CloseAccountSubscriber extends ErrorHandlingSubscriber<String> {

        protected CloseAccountSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            closeAccountView.dismissDialog();
            closeAccountView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            closeAccountView.dismissDialog();
            closeAccountView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            closeAccountView.dismissDialog();
            // Code 2000 clears the static session fields, sets the shared config's token and user
            // id to the same reset values, and refreshes the view. Other codes show the error
            // text.
            if (e.getCode() == 2000) {
                // Reset the cached session to the signed-out state
                UserRepositoryImpl.currentUserId = "0";
                UserRepositoryImpl.lastFetchTime = -1L;
                UserRepositoryImpl.accessToken = null;
                NewsReaderConfig config = NewsReaderConfig.getInstance(context);
                config.token = "0";
                config.userId = -1L;
                closeAccountView.refresh();
            } else {
                closeAccountView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(String s) {
        }
    }

    /**
     * Handles logout results. Code 2000 from the error channel runs the signed-out path; other
     * codes show the message and call onPublish.
     */
    private final class LogoutSubscriber extends ErrorHandlingSubscriber<String> {

        protected LogoutSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            logoutView.dismissDialog();
            logoutView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            logoutView.dismissDialog();
            logoutView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            logoutView.dismissDialog();
            if (e.getCode() == 2000) {
                // The success text comes from a string resource and is shown before the session is
                // reset and the view exits.
                logoutView.showMessage(context.getString(R.string.logout_success));
                // Reset the cached session to the signed-out state and persist it
                UserRepositoryImpl.currentUserId = "0";
                UserRepositoryImpl.lastFetchTime = -1L;
                UserRepositoryImpl.accessToken = null;
                NewsReaderConfig config = NewsReaderConfig.getInstance(context);
                config.token = "0";
                config.userId = -1L;
                // Writes the reset config out through save before exit is called on the view.
                config.save();
                logoutView.exit();
            } else {
                logoutView.showMessage(e.getDisplayMessage());
                logoutView.onPublish();
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(String s) {
        }
    }

    /**
     * Reports sign-in results to loginView, which must be set before login or loginFull is called.
     */
    private final class LoginSubscriber extends ErrorHandlingSubscriber<User> {

        protected LoginSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            loginView.dismissDialog();
            loginView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            loginView.dismissDialog();
            loginView.showMessage(e.getDisplayMessage());
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            loginView.dismissDialog();
            // Code -1 calls the view's onLogout; every other code shows the error text.
            if (e.getCode() == -1) {
                loginView.onLogout();
            } else {
                loginView.showMessage(e.getDisplayMessage());
            }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(User user) {
            loginView.dismissDialog();
            // Stores the same three user values that UpdateUserInfoSubscriber stores in the static
            // session fields, then shows the user.
            UserRepositoryImpl.currentUserId = user.getToken();
            UserRepositoryImpl.lastFetchTime = user.getUserId();
            UserRepositoryImpl.accessToken = user.getWechatId();
            loginView.showUser(user);
        }
    }

}
