/*
 * Binds two user-info interactors to UseCase under the names getUserStatisticData and
 * loadUserDynamicInfo, and each method returns its argument unchanged. Both are @ActivityScope, so
 * one component of that scope reuses a single instance per name.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetUserDynamicInfo;
import com.prinolor.newsreader.domain.interactor.GetUserStatisticData;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UserInfoUseCaseModule {

    @ActivityScope
    @Provides
    @Named("getUserStatisticData")
    UseCase getUserStatisticData(GetUserStatisticData useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("loadUserDynamicInfo")
    UseCase loadUserDynamicInfo(GetUserDynamicInfo useCase) {
        return useCase;
    }

}
