/*
 * Binds RegisterPushInfo to UseCase under the name registerPushInfo and returns the argument
 * unchanged; @ActivityScope makes one component of that scope reuse a single instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.RegisterPushInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class PushInfoModule {

    @ActivityScope
    @Provides
    @Named("registerPushInfo")
    UseCase registerPushInfo(RegisterPushInfo useCase) {
        return useCase;
    }

}
