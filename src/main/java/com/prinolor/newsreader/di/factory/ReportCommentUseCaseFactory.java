/*
 * Delivers the "reportComment" UseCase by drawing a ReportComment from the provider and routing it
 * through CommentUseCaseModule.reportCommentUseCase. create is a static alias for the constructor,
 * and provide lets the binding be built directly from an existing module and a ReportComment.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportCommentUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<ReportComment> provider;

    public ReportCommentUseCaseFactory(final CommentUseCaseModule component, final Provider<ReportComment> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // A new provider lookup happens on each call, so instance sharing is left to the provider
        // and to the binding's scope.
        return provideReportCommentUseCase(component, provider.get());
    }

    public static ReportCommentUseCaseFactory create(final CommentUseCaseModule component, final Provider<ReportComment> provider) {
        return new ReportCommentUseCaseFactory(component, provider);
    }

    public static UseCase provideReportCommentUseCase(final CommentUseCaseModule component, final ReportComment useCase) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.reportCommentUseCase(useCase));
    }
}
