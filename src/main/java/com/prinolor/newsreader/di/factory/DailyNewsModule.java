/*
 * Binds LoadDailyNewsDetail as the UseCase named loadDailyNewsDetail, scoped to the activity so
 * one component reuses a single instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class DailyNewsModule {
    /**
     * Callers must ask for a UseCase qualified with exactly this name to receive this binding.
     */
    @ActivityScope
    @Provides
    @Named("loadDailyNewsDetail")
    UseCase provideLoadDailyNewsDetail(LoadDailyNewsDetail loadDailyNewsDetail) {
        return loadDailyNewsDetail;
    }
}
