/*
 * Builds the presenter for EditActivity from an AppComponent and three modules, and injects it.
 * The builder checks the required inputs, fills in default modules and passes them to the
 * constructor. initialize then wires the providers: adapters read repositories and executors from
 * AppComponent, interactor factories combine them, and the three UseCase providers made by the
 * modules are memoized. Every injection builds a new PostCommunityNewsPresenter from those cached
 * use cases and the application context.
 */
package com.prinolor.newsreader.di;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

import android.app.Activity;

import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommunityModule;
import com.prinolor.newsreader.di.factory.PostCommunityNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.PostReportContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.di.factory.UploadFileUseCaseFactory;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.PostCommunityNews;
import com.prinolor.newsreader.domain.interactor.PostCommunityNews_Factory;
import com.prinolor.newsreader.domain.interactor.PostReportContent;
import com.prinolor.newsreader.domain.interactor.PostReportContent_Factory;
import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UploadFile_Factory;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;
import com.prinolor.newsreader.domain.repository.UploadRepository;
import com.prinolor.newsreader.presenter.PostCommunityNewsPresenter;
import com.prinolor.newsreader.view.ui.activity.EditActivity;
import com.prinolor.newsreader.view.ui.activity.EditActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditComponent implements EditComponent2 {
  /**
   * Memoized in initialize, so getActivity returns the same Activity from ActivityModule on every
   * call for the life of this component.
   */
  private Provider<Activity> activityProvider;

  private final AppComponent appComponent;

  private Provider<CommunityRepository> communityRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<PostCommunityNews> postCommunityNewsProvider;

  /**
   * The three UseCase fields share one type, so only their names and the argument order in
   * createPresenter keep the post, upload and report use cases apart; swapping two of them would
   * still compile.
   */
  private Provider<UseCase> postCommunityNewsUseCase;

  private Provider<UploadRepository> uploadRepositoryProvider;

  private Provider<UploadFile> uploadFileProvider;

  private Provider<UseCase> uploadFileUseCase;

  private Provider<MyZoneRepository> myZoneRepositoryProvider;

  private Provider<PostReportContent> postReportContentProvider;

  private Provider<UseCase> postReportContentUseCase;

  private EditComponent(ActivityModule activityModuleParam,
      UploadFileModule uploadFileModuleParam, CommunityModule communityModuleParam,
      AppComponent appComponentParam) {
    // Kept past initialize because createPresenter reads the context from it at each injection,
    // not once at construction.
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, uploadFileModuleParam, communityModuleParam, appComponentParam);
  }

  public static EditComponentBuilder builder() {
    return new EditComponentBuilder();
  }

  /**
   * Makes a new presenter on every call, but the three use cases come from memoized providers, so
   * repeated injections get different presenters that share the same use-case objects.
   * checkNotNullFromComponent throws NullPointerException if AppComponent returns a null context.
   */
  private PostCommunityNewsPresenter createPresenter() {
    return new PostCommunityNewsPresenter(postCommunityNewsUseCase.get(), uploadFileUseCase.get(), postReportContentUseCase.get(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ActivityModule activityModuleParam, final UploadFileModule uploadFileModuleParam, final CommunityModule communityModuleParam, final AppComponent appComponentParam) {
    // The order here matters: each provider field is assigned before any factory call that takes
    // it, because the factory receives the field's current value, and moving a line below its
    // first use would pass null. For example, postExecutionThreadProvider is set before the
    // UploadFile factory that needs it.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    // These adapters call AppComponent on every get and do not cache, so repository lifetime is
    // whatever AppComponent returns.
    this.communityRepositoryProvider = new CommunityRepositoryProvider(appComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    // The thread executor and post-execution thread providers are shared by the post and report
    // interactors; the upload interactor takes only the post-execution thread.
    this.postCommunityNewsProvider = PostCommunityNews_Factory.create(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // DoubleCheck memoizes: the first get runs the module factory once, and every later get
    // returns that same UseCase.
    this.postCommunityNewsUseCase = DoubleCheck.provider(PostCommunityNewsUseCaseFactory.create(communityModuleParam, postCommunityNewsProvider));
    this.uploadRepositoryProvider = new UploadRepositoryProvider(appComponentParam);
    this.uploadFileProvider = UploadFile_Factory.create(uploadRepositoryProvider, postExecutionThreadProvider);
    this.uploadFileUseCase = DoubleCheck.provider(UploadFileUseCaseFactory.create(uploadFileModuleParam, uploadFileProvider));
    this.myZoneRepositoryProvider = new MyZoneRepositoryProvider(appComponentParam);
    this.postReportContentProvider = PostReportContent_Factory.create(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The report use case also comes from communityModuleParam, so a CommunityModule passed to the
    // builder affects both posting and reporting.
    this.postReportContentUseCase = DoubleCheck.provider(PostReportContentUseCaseFactory.create(communityModuleParam, postReportContentProvider));
  }

  private EditActivity injectEditActivity2(EditActivity instance) {
    // Hands the presenter to the activity through its members injector, and each call builds a
    // fresh presenter.
    EditActivityMembersInjector.injectEditPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void injectEditActivity(EditActivity editActivity) {
    injectEditActivity2(editActivity);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  /**
   * Collects the inputs for one EditComponent. Setters reject null at once through checkNotNull,
   * while a missing input is only detected in build.
   */
  public static final class EditComponentBuilder {
    private ActivityModule activityModule;

    private UploadFileModule uploadFileModule;

    private CommunityModule communityModule;

    private AppComponent appComponent;

    private EditComponentBuilder() {
    }

    public EditComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = checkNotNull(activityModule);
      return this;
    }

    public EditComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * Only the upload and community modules fall back to new default instances when unset.
     * activityModule and appComponent have no default and are passed to checkBuilderRequirement(...) with their class
     * before construction.
     */
    public EditComponent2 build() {
      // A missing activityModule or appComponent makes checkBuilderRequirement throw
      // IllegalStateException naming the class, and no component is built.
      checkBuilderRequirement(activityModule, ActivityModule.class);
      if (uploadFileModule == null) {
        this.uploadFileModule = new UploadFileModule();
      }
      if (communityModule == null) {
        this.communityModule = new CommunityModule();
      }
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new EditComponent(activityModule, uploadFileModule, communityModule, appComponent);
    }

    public EditComponentBuilder communityModule(CommunityModule communityModule) {
      this.communityModule = checkNotNull(communityModule);
      return this;
    }

    public EditComponentBuilder uploadFileModule(UploadFileModule uploadFileModule) {
      this.uploadFileModule = checkNotNull(uploadFileModule);
      return this;
    }
  }

  /**
   * Exposes AppComponent.getCommunityRepository as a Provider; a null return becomes a
   * NullPointerException when get is called, not at construction.
   */
  private static class CommunityRepositoryProvider implements Provider<CommunityRepository> {
    private final AppComponent appComponent;

    CommunityRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommunityRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getCommunityRepository());
    }
  }

  /**
   * Same adapter for getMyZoneRepository, which only the report interactor uses.
   */
  private static class MyZoneRepositoryProvider implements Provider<MyZoneRepository> {
    private final AppComponent appComponent;

    MyZoneRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyZoneRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getMyZoneRepository());
    }
  }

  /**
   * Same adapter for the post-execution thread, which all three interactors share.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }

  /**
   * Same adapter for the thread executor, which the post and report interactors use.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }

  /**
   * Same adapter for the upload repository, which only the upload interactor uses.
   */
  private static class UploadRepositoryProvider implements Provider<UploadRepository> {
    private final AppComponent appComponent;

    UploadRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UploadRepository get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getUploadRepository());
    }
  }
}
