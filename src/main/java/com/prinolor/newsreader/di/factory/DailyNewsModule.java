package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import javax.inject.Named;

import f.h_2;
import f.i_2;

/**
 * Carries ActivityScope. The name loadDailyNewsDetail must match the injection site exactly.
 */
@h_2
public class DailyNewsModule {
    @ActivityScope
    @i_2
    @Named("loadDailyNewsDetail")
    UseCase provideLoadDailyNewsDetail(LoadDailyNewsDetail loadDailyNewsDetail) {
        return loadDailyNewsDetail;
    }
}
