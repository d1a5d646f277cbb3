/*
 * Declares eight UseCase bindings for comment features, told apart only by their @Named keys.
 * Every method returns its concrete interactor unchanged, typed as UseCase. None is scoped here,
 * so each injection gets whatever the concrete interactor's own binding yields.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.GetMyComments;
import com.prinolor.newsreader.domain.interactor.GetReplyMeComments;
import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CommentUseCaseModule {

    @Named("loadComments")
    @Provides
    UseCase loadCommentsUseCase(final LoadComments dataUseCase) {
        // Returning the argument as is means the caller receives the same instance Dagger built
        // for LoadComments, seen only through the UseCase type.
        return dataUseCase;
    }

    @Named("loadMyComments")
    @Provides
    UseCase myCommentsUseCase(final GetMyComments getMyCommentsUseCase) {
        return getMyCommentsUseCase;
    }

    @Named("loadReplyMeComments")
    @Provides
    UseCase replyMeCommentsUseCase(final GetReplyMeComments getReplyMeCommentsUseCase) {
        return getReplyMeCommentsUseCase;
    }

    @Named("sendComment")
    @Provides
    UseCase sendCommentUseCase(final SendComment sendCommentUseCase) {
        return sendCommentUseCase;
    }

    @Named("reportComment")
    @Provides
    UseCase reportCommentUseCase(final ReportComment reportCommentUseCase) {
        return reportCommentUseCase;
    }

    @Named("likeComment")
    @Provides
    UseCase likeCommentUseCase(final SendLikeComment likeCommentUseCase) {
        return likeCommentUseCase;
    }

    @Named("deleteComment")
    @Provides
    UseCase deleteCommentUseCase(final DeleteComment deleteCommentUseCase) {
        return deleteCommentUseCase;
    }

    @Named("hasLikeComment")
    @Provides
    UseCase hasLikeCommentUseCase(final HasLikeComment hasLikeCommentUseCase) {
        return hasLikeCommentUseCase;
    }
}
