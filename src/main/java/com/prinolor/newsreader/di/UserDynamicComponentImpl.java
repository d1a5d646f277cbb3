/*
 * Wires the user dynamic screen. A Builder collects the modules and the app component, the
 * constructor stores them and initialize creates the providers. The two inject methods then hand
 * new presenters to a UserDynamicActivity or a UserDynamicFragment. Repository, executor and
 * post-execution thread are fetched from AppComponent on every request. The dynamic-info and
 * statistic-data use cases are cached behind DoubleCheck, so every presenter from one component
 * shares those two instances. The six comment use cases are built anew for each CommentPresenter.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.GetUserDynamicInfo;
import com.prinolor.newsreader.domain.interactor.GetUserDynamicInfo_Factory;
import com.prinolor.newsreader.domain.interactor.GetUserStatisticData;
import com.prinolor.newsreader.domain.interactor.GetUserStatisticData_Factory;
import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.UserRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.DeleteCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadCommentsUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReportCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.UserDynamicInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.UserInfoUseCaseModule;
import com.prinolor.newsreader.di.factory.UserStatisticDataUseCaseFactory;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.UserDynamicPresenter;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivity;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.UserDynamicFragment;
import com.prinolor.newsreader.view.ui.fragment.UserDynamicFragmentInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class UserDynamicComponentImpl implements UserDynamicComponent {
    /**
     * Read each time a presenter or comment use case is built, so every call returns what
     * AppComponent gives at that moment.
     */
    private final AppComponent appDependencies;

    /**
     * Kept as a field because the comment use cases are built on demand in the create methods, not
     * in initialize.
     */
    private final CommentUseCaseModule commentModule;

    /**
     * DoubleCheck-wrapped, so the first get stores the module's activity and later calls return
     * that same object.
     */
    private Provider<Activity> activityProvider;

    /**
     * This and the next two providers hold no value of their own; each get asks AppComponent
     * again.
     */
    private Provider<UserRepository> userRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Unscoped: each get constructs a new GetUserDynamicInfo from the three providers above.
     */
    private Provider<GetUserDynamicInfo> getUserDynamicInfo;

    /**
     * Cached per component, so the first get runs the module method once and every presenter
     * reuses that UseCase.
     */
    private Provider<UseCase> userDynamicInfoUseCase;

    /**
     * Unscoped like getUserDynamicInfo; a new GetUserStatisticData is built on each get.
     */
    private Provider<GetUserStatisticData> getUserStatisticData;

    /**
     * Cached per component; shared by every UserDynamicPresenter this component creates.
     */
    private Provider<UseCase> userStatisticDataUseCase;

    /**
     * Private; only Builder.build calls it, after required parts are checked and optional modules
     * defaulted.
     */
    private UserDynamicComponentImpl(ActivityModule activityModuleParam,
                                     UserInfoUseCaseModule userModuleParam,
                                     CommentUseCaseModule commentModuleParam,
                                     AppComponent appComponentParam) {
        this.appDependencies = appComponentParam;
        this.commentModule = commentModuleParam;

        // Every provider field stays null until this runs, and the inject methods and getActivity
        // dereference them, so it must finish inside the constructor.
        initialize(activityModuleParam, userModuleParam, commentModuleParam, appComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: the factories created on the later lines capture the provider references at
     * creation time. Moving the repository, executor or post-execution lines after them would hand
     * those factories null providers.
     */
    private void initialize(final ActivityModule activityModuleParam,
                            final UserInfoUseCaseModule userModuleParam,
                            final CommentUseCaseModule commentModuleParam,
                            final AppComponent appComponentParam) {
        // ActivityFactory calls the module on every get, so this wrapper is what makes the
        // activity a single instance per component.
        this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
        this.userRepositoryProvider = new UserRepositoryProvider(appComponentParam);
        this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
        this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
        this.getUserDynamicInfo = GetUserDynamicInfo_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        // The wrapped factory is only invoked on the first get, which also creates the first
        // GetUserDynamicInfo.
        this.userDynamicInfoUseCase = DoubleCheck.provider(UserDynamicInfoUseCaseFactory.create(userModuleParam, getUserDynamicInfo));
        this.getUserStatisticData = GetUserStatisticData_Factory.create(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.userStatisticDataUseCase = DoubleCheck.provider(UserStatisticDataUseCaseFactory.create(userModuleParam, getUserStatisticData));
    }

    @Override
    public void injectUserDynamicActivity(UserDynamicActivity userDynamicActivity) {
        injectActivityMembers(userDynamicActivity);
    }

    @Override
    public void injectDynamicFragment(UserDynamicFragment userDynamicFragment) {
        injectUserStatisticsFragmentMembers(userDynamicFragment);
    }

    @Override
    public Activity getActivity() {
        return this.activityProvider.get();
    }

    /**
     * Each call makes a new presenter, but the two use cases come from cached providers. The
     * activity and fragment therefore get separate presenters backed by the same use-case objects.
     * A null context from AppComponent causes a NullPointerException.
     */
    private UserDynamicPresenter createViewModel() {
        return new UserDynamicPresenter(userDynamicInfoUseCase.get(),
                userStatisticDataUseCase.get(), Preconditions.checkNotNullFromComponent(appDependencies.getContext()));
    }

    /**
     * Presenters are injected through the static injector rather than a field write, so the
     * activity's field need not be visible here.
     */
    private UserDynamicActivity injectActivityMembers(UserDynamicActivity userDynamicActivity) {
        UserDynamicActivityMembersInjector.injectUserDynamicPresenter(userDynamicActivity, createViewModel());
        return userDynamicActivity;
    }

    private UserDynamicFragment injectUserStatisticsFragmentMembers(UserDynamicFragment userDynamicFragment) {
        UserDynamicFragmentInjector.injectUserDynamicPresenter(userDynamicFragment, createViewModel());
        // Built after the first presenter, so a failure here leaves the fragment with only its
        // UserDynamicPresenter set.
        UserDynamicFragmentInjector.injectCommentPresenter(userDynamicFragment, createPresenter());
        return userDynamicFragment;
    }

    /**
     * Each call builds six new comment use cases, none shared with earlier presenters. The
     * argument order must match the CommentPresenter constructor: load, send, like, report,
     * has-like, delete, then context.
     */
    private CommentPresenter createPresenter() {
        return new CommentPresenter(
                createLoadCommentsUseCase(),
                createSendCommentUseCase(),
                createSendLikeCommentUseCase(),
                createReportCommentUseCase(),
                createHasLikeCommentUseCase(),
                createDeleteCommentUseCase(),
                Preconditions.checkNotNullFromComponent(appDependencies.getContext()));
    }

    /**
     * Pulls the comment repository and both threads straight from AppComponent on each call; any
     * null among them throws a NullPointerException.
     */
    private LoadComments createLoadComments() {
        return new LoadComments(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Routes the new interactor through the comment module so the module decides which UseCase the
     * presenter receives.
     */
    private UseCase createLoadCommentsUseCase() {
        return LoadCommentsUseCaseFactory.provideLoadCommentsUseCase(commentModule, createLoadComments());
    }

    /**
     * Same pattern as createLoadComments: a new interactor per call with null-checked AppComponent
     * dependencies.
     */
    private SendComment createSendComment() {
        return new SendComment(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Module wrapping for the send-comment case; called once per CommentPresenter.
     */
    private UseCase createSendCommentUseCase() {
        return SendCommentUseCaseFactory.provideSendCommentUseCase(commentModule, createSendComment());
    }

    /**
     * New SendLikeComment per call, built from the same three AppComponent dependencies.
     */
    private SendLikeComment createSendLikeComment() {
        return new SendLikeComment(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Passes the new like interactor through the comment module.
     */
    private UseCase createSendLikeCommentUseCase() {
        return SendLikeCommentUseCaseFactory.provideSendLikeCommentUseCase(commentModule, createSendLikeComment());
    }

    /**
     * New ReportComment per call, built from the same three dependencies.
     */
    private ReportComment createReportComment() {
        return new ReportComment(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Module wrapping for the report case.
     */
    private UseCase createReportCommentUseCase() {
        return ReportCommentUseCaseFactory.provideReportCommentUseCase(commentModule, createReportComment());
    }

    /**
     * New HasLikeComment per call, built from the same three dependencies.
     */
    private HasLikeComment createHasLikeComment() {
        return new HasLikeComment(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Module wrapping for the has-like case.
     */
    private UseCase createHasLikeCommentUseCase() {
        return HasLikeCommentUseCaseFactory.provideHasLikeCommentUseCase(commentModule, createHasLikeComment());
    }

    /**
     * New DeleteComment per call, built from the same three dependencies.
     */
    private DeleteComment createDeleteComment() {
        return new DeleteComment(Preconditions.checkNotNullFromComponent(appDependencies.getCommentRepository()),
                Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread())
        );
    }

    /**
     * Module wrapping for the delete case, the last argument before context in createPresenter.
     */
    private UseCase createDeleteCommentUseCase() {
        return DeleteCommentUseCaseFactory.provideDeleteCommentUseCase(commentModule, createDeleteComment());
    }

    /**
     * Collects the inputs for one component. The activity module and app component are required;
     * the user-info and comment modules get no-arg defaults if unset.
     */
    public static final class Builder {
        private ActivityModule activityModule;
        private UserInfoUseCaseModule userModule;
        private CommentUseCaseModule commentModule;
        private AppComponent appDependencies;

        private Builder() {
        }

        /**
         * Null is rejected here with a NullPointerException rather than later in build.
         */
        public Builder activityModule(ActivityModule activityModuleParam) {
            this.activityModule = Preconditions.checkNotNull(activityModuleParam);
            return this;
        }

        public Builder userInfoUseCaseModule(UserInfoUseCaseModule userModuleParam) {
            this.userModule = Preconditions.checkNotNull(userModuleParam);
            return this;
        }

        public Builder setCommentModule(CommentUseCaseModule commentModuleParam) {
            this.commentModule = Preconditions.checkNotNull(commentModuleParam);
            return this;
        }

        public Builder appComponent(AppComponent appDependenciesParam) {
            this.appDependencies = Preconditions.checkNotNull(appDependenciesParam);
            return this;
        }

        /**
         * For example, builder().appComponent(app).build() with no activity module throws
         * IllegalStateException from the first check. The two defaults are created before the
         * app-component check, but that check still throws if it is missing.
         */
        public UserDynamicComponent build() {
            Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
            if (userModule == null) {
                this.userModule = new UserInfoUseCaseModule();
            }
            if (this.commentModule == null) {
                this.commentModule = new CommentUseCaseModule();
            }
            Preconditions.checkBuilderRequirement(appDependencies, AppComponent.class);
            return new UserDynamicComponentImpl(activityModule, userModule, commentModule, appDependencies);
        }
    }

    /**
     * Adapts AppComponent to a Provider with no caching. A null repository throws a
     * NullPointerException on each get.
     */
    private static class UserRepositoryProvider implements Provider<UserRepository> {
        private final AppComponent appDependencies;

        UserRepositoryProvider(AppComponent appDependenciesParam) {
            this.appDependencies = appDependenciesParam;
        }

        @Override
        public UserRepository get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getUserRepository());
        }
    }

    /**
     * Adapts AppComponent's thread executor to a Provider, asking again on every get.
     */
    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final AppComponent appDependencies;

        ThreadExecutorProvider(AppComponent appDependenciesParam) {
            this.appDependencies = appDependenciesParam;
        }

        @Override
        public ThreadExecutor get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getThreadExecutor());
        }
    }

    /**
     * Adapts AppComponent's post-execution thread to a Provider, asking again on every get.
     */
    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final AppComponent appDependencies;

        PostExecutionThreadProvider(AppComponent appDependenciesParam) {
            this.appDependencies = appDependenciesParam;
        }

        @Override
        public PostExecutionThread get() {
            return Preconditions.checkNotNullFromComponent(appDependencies.getPostExecutionThread());
        }
    }
}
