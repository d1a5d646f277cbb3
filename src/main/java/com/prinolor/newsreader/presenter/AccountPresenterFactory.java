/*
 * Builds AccountPresenter instances from seven providers, implementing Dagger's Factory so that
 * each get() creates a new presenter from freshly pulled dependencies. create wraps the providers,
 * and newInstance builds a presenter from ready values and is what get delegates to. The six
 * UseCase providers share one type, so correctness rests on their position matching the presenter
 * constructor: login, logout, sendSms, updateUserInfo, uploadFile, closeAccount, then context.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<AccountPresenter> {

    /**
     * One provider per constructor argument, held for the factory's life and queried on every
     * get().
     */
    private final Provider<UseCase> loginUseCaseProvider;

    private final Provider<UseCase> logoutUseCaseProvider;

    private final Provider<UseCase> sendSmsUseCaseProvider;

    private final Provider<UseCase> updateUserInfoUseCaseProvider;

    private final Provider<UseCase> uploadFileUseCaseProvider;

    private final Provider<UseCase> closeAccountUseCaseProvider;

    private final Provider<Context> contextProvider;

    /**
     * Stores the providers without calling them; no dependency is created until get().
     */
    public AccountPresenterFactory(Provider<UseCase> loginUseCaseProvider,
                                   Provider<UseCase> logoutUseCaseProvider,
                                   Provider<UseCase> sendSmsUseCaseProvider,
                                   Provider<UseCase> updateUserInfoUseCaseProvider,
                                   Provider<UseCase> uploadFileUseCaseProvider,
                                   Provider<UseCase> closeAccountUseCaseProvider,
                                   Provider<Context> contextProvider) {
        this.loginUseCaseProvider = loginUseCaseProvider;
        this.logoutUseCaseProvider = logoutUseCaseProvider;
        this.sendSmsUseCaseProvider = sendSmsUseCaseProvider;
        this.updateUserInfoUseCaseProvider = updateUserInfoUseCaseProvider;
        this.uploadFileUseCaseProvider = uploadFileUseCaseProvider;
        this.closeAccountUseCaseProvider = closeAccountUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static AccountPresenterFactory create(Provider<UseCase> loginUseCaseProvider,
                                                 Provider<UseCase> logoutUseCaseProvider,
                                                 Provider<UseCase> sendSmsUseCaseProvider,
                                                 Provider<UseCase> updateUserInfoUseCaseProvider,
                                                 Provider<UseCase> uploadFileUseCaseProvider,
                                                 Provider<UseCase> closeAccountUseCaseProvider,
                                                 Provider<Context> contextProvider) {
        return new AccountPresenterFactory(loginUseCaseProvider,
                logoutUseCaseProvider,
                sendSmsUseCaseProvider,
                updateUserInfoUseCaseProvider,
                uploadFileUseCaseProvider,
                closeAccountUseCaseProvider,
                contextProvider);
    }

    /**
     * Passes the six use cases positionally; a swapped argument would still compile, because all
     * of them share the UseCase type.
     */
    public static AccountPresenter newInstance(UseCase loginUseCase,
                                               UseCase logoutUseCase,
                                               UseCase sendSmsUseCase,
                                               UseCase updateUserInfoUseCase,
                                               UseCase uploadFileUseCase,
                                               UseCase closeAccountCase,
                                               Context context) {
        return new AccountPresenter(loginUseCase,
                logoutUseCase,
                sendSmsUseCase,
                updateUserInfoUseCase,
                uploadFileUseCase,
                closeAccountCase,
                context);
    }

    @Override
    public AccountPresenter get() {
        // Calls each provider once per presenter, so whether two presenters share a use case
        // depends on how those providers are bound.
        return newInstance(loginUseCaseProvider.get(), logoutUseCaseProvider.get(), sendSmsUseCaseProvider.get(), updateUserInfoUseCaseProvider.get(), uploadFileUseCaseProvider.get(), closeAccountUseCaseProvider.get(), contextProvider.get());
    }
}
