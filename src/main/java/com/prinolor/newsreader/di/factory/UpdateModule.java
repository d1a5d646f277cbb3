/*
 * Binds GetUpdateInfo as the UseCase named updateVersion under @ActivityScope, so a component with
 * that scope keeps one instance for its lifetime.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetUpdateInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UpdateModule {

    @ActivityScope
    @Provides
    @Named("updateVersion")
    UseCase provideUpdateVersion(GetUpdateInfo updateInfo) {
        return updateInfo;
    }

}
