/*
 * Produces the UseCase that SplashModule binds as loadSplashInfo from a GetAdInfo. Each get
 * fetches an interactor and passes it through the module without caching. The static proxy does
 * the same for a given interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetAdInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashInfoUseCaseFactory implements Factory<UseCase> {
    private final SplashModule splashModule;
    private final Provider<GetAdInfo> getAdInfoProvider;

    public SplashInfoUseCaseFactory(SplashModule splashModule, Provider<GetAdInfo> getAdInfoProvider) {
        this.splashModule = splashModule;
        this.getAdInfoProvider = getAdInfoProvider;
    }

    public static SplashInfoUseCaseFactory create(SplashModule splashModule, Provider<GetAdInfo> getAdInfoProvider) {
        return new SplashInfoUseCaseFactory(splashModule, getAdInfoProvider);
    }

    public static UseCase proxyProvideLoadSplashInfo(SplashModule instance, GetAdInfo getAdInfo) {
        // Because the module returns its argument, only a null GetAdInfo makes this throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideLoadSplashInfo(getAdInfo));
    }

    @Override
    public UseCase get() {
        return proxyProvideLoadSplashInfo(splashModule, getAdInfoProvider.get());
    }
}
