/*
 * Binds GetHomeConfig as the UseCase named loadHomeConfig, with no scope, so this module caches
 * nothing.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetHomeConfig;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class HomeConfigModule {
    @Provides
    @Named("loadHomeConfig")
    UseCase provideHomeConfig(GetHomeConfig getHomeConfig) {
        return getHomeConfig;
    }
}
