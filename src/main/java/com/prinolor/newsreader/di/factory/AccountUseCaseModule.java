/*
 * Binds five account interactors (SMS sending, sign-in, user-info saving, sign-out and account
 * closing) to the common UseCase type so callers can inject each one by name. Each method returns
 * its argument unchanged; only the @Named qualifier keeps the five UseCase bindings apart, and the
 * scope annotation lets a scoped component hold one instance per binding.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.domain.interactor.CloseAccount;
import com.prinolor.newsreader.domain.interactor.SaveUserInfo;
import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.SignIn;
import com.prinolor.newsreader.domain.interactor.SignOut;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class AccountUseCaseModule {

    @ActivityScope
    @Provides
    @Named("sendSms")
    UseCase sendSmsUseCase(SendSms sendSms) {
        return sendSms;
    }

    @ActivityScope
    @Provides
    @Named("login")
    UseCase loginUseCase(SignIn signIn) {
        return signIn;
    }

    @ActivityScope
    @Provides
    @Named("updateUserInfo")
    UseCase updateUserInfoUseCase(SaveUserInfo saveUserInfo) {
        return saveUserInfo;
    }

    @ActivityScope
    @Provides
    @Named("logout")
    UseCase logoutUseCase(SignOut signOut) {
        return signOut;
    }

    @ActivityScope
    @Provides
    @Named("closeAccount")
    UseCase closeAccountUseCase(CloseAccount closeAccount) {
        return closeAccount;
    }

}
