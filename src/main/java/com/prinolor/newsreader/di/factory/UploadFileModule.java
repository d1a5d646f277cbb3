/*
 * Binds UploadFile as the UseCase named uploadFile under @ActivityScope, so a component with that
 * scope holds one instance rather than one per request.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class UploadFileModule {

    @ActivityScope
    @Provides
    @Named("uploadFile")
    UseCase provideUploadFile(UploadFile uploadFile) {
        return uploadFile;
    }
}
