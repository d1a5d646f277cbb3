/*
 * Completes a one-tap sign-in: signIn sends a token to the sign-in use case with a
 * SignInSubscriber. On success the subscriber closes the UMVerify login page, writes fields of the
 * returned user into static fields of UserRepositoryImpl, saves the user to NewsReaderConfig, and
 * posts a BusEvent with code 14 that carries the user. setVerifyHelper must be called before a
 * successful result arrives, because onNext calls the helper without a null check. destroy
 * disposes the use case.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;
import android.widget.Toast;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.domain.interactor.UVerifySignIn;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;
import com.umeng.umverify.UMVerifyHelper;

import javax.inject.Inject;
import javax.inject.Named;

public class UVerifySignInPresenter implements Presenter {

    private UseCase useCase;
    private Context context;
    private UMVerifyHelper verifyHelper;

    @Inject
    public UVerifySignInPresenter(@Named("signInByUVerify") UseCase useCase, Context context) {
        this.context = context;
        this.useCase = useCase;
    }

    public void setVerifyHelper(UMVerifyHelper verifyHelper) {
        this.verifyHelper = verifyHelper;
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

    /**
     * Seven user fields are copied onto the shared config instance before save() is called, so all
     * of them are written together.
     */
    private void saveUserConfig(Context context, User user) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(context);
        config.userId = user.getUserId();
        config.phoneNumber = user.getPhoneNum();
        config.nickName = user.getNickName();
        config.token = user.getToken();
        config.avatar = user.getAvatar();
        config.udid = user.getUdid();
        config.wechatId = user.getWechatId();
        config.save();
    }

    /**
     * All three failure callbacks show a long toast through the presenter's context.
     */
    private final class SignInSubscriber extends ErrorHandlingSubscriber<User> {

        protected SignInSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
            Toast.makeText(UVerifySignInPresenter.this.context, e.getDisplayMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onRequestFailed(ApiException e) {
            Toast.makeText(UVerifySignInPresenter.this.context, e.getDisplayMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {
            Toast.makeText(UVerifySignInPresenter.this.context, e.getDisplayMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onNext(User user) {
            // The login page is closed before any state is stored.
            verifyHelper.quitLoginPage();
            // These three static fields receive, in order, the token, the user ID and the WeChat
            // ID; code that reads them gets these values.
            UserRepositoryImpl.currentUserId = user.getToken();
            UserRepositoryImpl.lastFetchTime = user.getUserId();
            UserRepositoryImpl.accessToken = user.getWechatId();
            // The config is saved after the static fields are set and before the event is posted,
            // so listeners can read the stored user.
            UVerifySignInPresenter.this.saveUserConfig(UVerifySignInPresenter.this.context, user);
            // Listeners receive the signed-in User in a BusEvent with code 14.
            EventBus.getInstance().post(new BusEvent(14, user));
        }

        @Override
        public void onComplete() {

        }
    }

    public void signIn(String token) {
        // Each call creates its own subscriber; the token is wrapped by UVerifySignIn.Param.build.
        useCase.execute(new SignInSubscriber(context), UVerifySignIn.Param.build(token));
    }
}
