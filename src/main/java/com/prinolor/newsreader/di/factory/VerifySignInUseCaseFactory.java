/*
 * Turns a UVerifySignIn into a UseCase through ApplicationModule.provideSignInByUVerify. Each get
 * fetches a new interactor from the provider and calls the module, caching nothing. The static
 * proxy performs the same step for an interactor the caller already has.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.UVerifySignIn;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerifySignInUseCaseFactory implements Factory<UseCase> {
    private final ApplicationModule repositoryModule;
    private final Provider<UVerifySignIn> uVerifySignInProvider;

    public VerifySignInUseCaseFactory(ApplicationModule repositoryModule, Provider<UVerifySignIn> uVerifySignInProvider) {
        this.repositoryModule = repositoryModule;
        this.uVerifySignInProvider = uVerifySignInProvider;
    }

    public static VerifySignInUseCaseFactory create(ApplicationModule repositoryModule, Provider<UVerifySignIn> uVerifySignInProvider) {
        return new VerifySignInUseCaseFactory(repositoryModule, uVerifySignInProvider);
    }

    public static UseCase proxyProvideVerifySignIn(ApplicationModule instance, UVerifySignIn uVerifySignIn) {
        // A null result from the module method is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideSignInByUVerify(uVerifySignIn));
    }

    @Override
    public UseCase get() {
        // Whether callers share one sign-in use case depends on the provider given to create.
        return proxyProvideVerifySignIn(repositoryModule, uVerifySignInProvider.get());
    }
}
