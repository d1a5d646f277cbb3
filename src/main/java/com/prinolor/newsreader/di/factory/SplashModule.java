/*
 * Binds GetAdInfo as the UseCase named loadSplashInfo, scoped to the activity so one component
 * reuses the same instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetAdInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {
    /**
     * Callers need this exact qualifier string to receive the binding.
     */
    @ActivityScope
    @Provides
    @Named("loadSplashInfo")
    UseCase provideLoadSplashInfo(GetAdInfo loadSplashInfo) {
        return loadSplashInfo;
    }
}
