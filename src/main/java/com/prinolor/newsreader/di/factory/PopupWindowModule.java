/*
 * Binds GetPopupWindowInfo to UseCase under the name getPopupWindowInfo; the method returns its
 * argument unchanged and has no scope annotation.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetPopupWindowInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PopupWindowModule {

    @Provides
    @Named("getPopupWindowInfo")
    UseCase getPopupWindowInfo(GetPopupWindowInfo useCase) {
        return useCase;
    }

}
