/*
 * Binds five community-zone interactors to @Named UseCase keys, returning each one unchanged as
 * its UseCase view. Every method here carries @ActivityScope, so within one component of that
 * scope each key resolves to a single shared instance rather than a new one per injection.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.domain.interactor.DeleteCommunityNews;
import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo;
import com.prinolor.newsreader.domain.interactor.LoadMyCommunityNews;
import com.prinolor.newsreader.domain.interactor.LoadMyReport;
import com.prinolor.newsreader.domain.interactor.SetPrivacySetting;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CommunityZoneUseCaseModule {

    @Named("loadMyZoneInfo")
    @Provides
    @ActivityScope
    UseCase myZoneInfoUseCase(final GetMyZoneInfo getMyZoneInfo) {
        return getMyZoneInfo;
    }

    @Named("setPrivacySetting")
    @Provides
    @ActivityScope
    UseCase privacySettingUseCase(final SetPrivacySetting setPrivacySetting) {
        return setPrivacySetting;
    }

    @Named("loadMyPostNews")
    @Provides
    @ActivityScope
    UseCase myPostNewsUseCase(final LoadMyCommunityNews loadMyCommunityNews) {
        return loadMyCommunityNews;
    }

    @Named("deleteCommunityNews")
    @Provides
    @ActivityScope
    UseCase deleteCommunityNewsUseCase(final DeleteCommunityNews deleteCommunityNews) {
        return deleteCommunityNews;
    }

    @Named("loadMyReport")
    @Provides
    @ActivityScope
    UseCase myReportUseCase(final LoadMyReport loadMyReport) {
        return loadMyReport;
    }
}
