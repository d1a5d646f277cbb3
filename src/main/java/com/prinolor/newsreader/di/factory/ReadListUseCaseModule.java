/*
 * Exposes three interactors as @Named UseCase bindings, returning each argument unchanged. The
 * "sendLikeVideo" key is the one that resolves to SendLikeArticle.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ReadListUseCaseModule {

    /**
     * No scope is declared, so each lookup yields whatever the SetReadListItem binding supplies,
     * shared or not.
     */
    @Named("setReadListItem")
    @Provides
    UseCase setReadListItemUseCase(final SetReadListItem setCollectionUseCase) {
        return setCollectionUseCase;
    }

    @Named("addVideoReadCount")
    @Provides
    UseCase addVideoReadCountUseCase(final AddVideoReadCount addVideoReadCount) {
        return addVideoReadCount;
    }

    @Named("sendLikeVideo")
    @Provides
    UseCase sendLikeArticleUseCase(final SendLikeArticle sendLikeArticle) {
        return sendLikeArticle;
    }
}
