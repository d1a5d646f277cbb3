package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetAdInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import javax.inject.Named;

import f.h_2;
import f.i_2;

@h_2
public class SplashModule {
    /**
     * Unlike NewsModule's bindings, this one carries ActivityScope. The name loadSplashInfo must
     * match the injection site exactly.
     */
    @ActivityScope
    @i_2
    @Named("loadSplashInfo")
    UseCase provideLoadSplashInfo(GetAdInfo loadSplashInfo) {
        return loadSplashInfo;
    }
}
