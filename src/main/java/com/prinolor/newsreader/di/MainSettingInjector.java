/*
 * Builds the object graph for the main and settings screens and injects presenters into those
 * activities. The Builder collects the modules and the parent AppComponent, and the private
 * constructor stores the parent and calls initialize once to chain the providers together.
 * Repository, executor and post-execution-thread lookups go back to the parent component on every
 * request. The activity, the update use case and the push use case are memoized per injector. Each
 * inject call creates new presenters around those shared use cases and hands them to the
 * activity's generated members injector.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.GetUpdateInfo;
import com.prinolor.newsreader.domain.interactor.GetUpdateInfo_Factory;
import com.prinolor.newsreader.domain.interactor.RegisterPushInfo;
import com.prinolor.newsreader.domain.interactor.RegisterPushInfo_Factory;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.PushRepository;
import com.prinolor.newsreader.domain.repository.UpdateRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.PushInfoModule;
import com.prinolor.newsreader.di.factory.RegisterPushInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.UpdateInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.UpdateModule;
import com.prinolor.newsreader.presenter.RegisterPushPresenter;
import com.prinolor.newsreader.presenter.UpdateVersionPresenter;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.SettingActivity;
import com.prinolor.newsreader.view.ui.activity.SettingActivityMembersInjector;

import javax.inject.Provider;

public final class MainSettingInjector implements MainSettingComponent {
  /**
   * Wrapped in DoubleCheck, so the activity module's factory runs at most once per injector and
   * every later getActivity call returns that same Activity.
   */
  private Provider<Activity> activityProvider;

  private Provider<UpdateRepository> updateRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped factory that builds a new GetUpdateInfo on each get from the three providers above;
   * it is read only through the memoized provider below, so in practice it runs once.
   */
  private Provider<GetUpdateInfo> getUpdateInfoProvider;

  /**
   * Memoized UseCase made by the update module from a GetUpdateInfo; every UpdateVersionPresenter
   * this injector creates, for either activity, receives this one instance.
   */
  private Provider<UseCase> updateUseCaseProvider;

  private Provider<PushRepository> pushRepositoryProvider;

  private Provider<RegisterPushInfo> registerPushInfoProvider;

  /**
   * Memoized like the update use case; every RegisterPushPresenter created by this injector shares
   * the single RegisterPushInfo-backed UseCase behind it.
   */
  private Provider<UseCase> pushUseCaseProvider;

  /**
   * Read directly by the presenter factories for the context, rather than through a provider
   * field.
   */
  private final AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each line reads provider fields assigned by the lines above it, so moving
   * a line earlier would pass null into a factory. The executor and post-execution-thread
   * providers are built once and shared by both the update chain and the push chain.
   */
  private void initialize(final ActivityModule activityModuleParam, final UpdateModule updateModuleParam, final PushInfoModule pushModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    // These adapters keep only the parent component and ask it again on each get, so nothing is
    // cached at this level.
    this.updateRepositoryProvider = new UpdateRepositoryProvider(appComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    this.getUpdateInfoProvider = GetUpdateInfo_Factory.create(updateRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.updateUseCaseProvider = dagger.internal.DoubleCheck.provider(UpdateInfoUseCaseFactory.create(updateModuleParam, this.getUpdateInfoProvider));
    this.pushRepositoryProvider = new PushRepositoryProvider(appComponentParam);
    this.registerPushInfoProvider = RegisterPushInfo_Factory.create(pushRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.pushUseCaseProvider = dagger.internal.DoubleCheck.provider(RegisterPushInfoUseCaseFactory.create(pushModuleParam, this.registerPushInfoProvider));
  }

  /**
   * Returns a new presenter on each call, but always with the memoized push use case. The first
   * call is what actually constructs RegisterPushInfo and the push UseCase.
   */
  private RegisterPushPresenter createPushPresenter() {
    // If the parent component returns a null context, Dagger's component null check throws
    // NullPointerException and the injection fails at this point.
    return new RegisterPushPresenter(pushUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private UpdateVersionPresenter createUpdateVersionPresenter() {
    return new UpdateVersionPresenter(updateUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  @Override
  public void injectMainActivity(MainActivity activity) {
    // Main activity receives two newly built presenters, the update presenter and the push
    // presenter.
    injectMainMembers(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    // Settings activity gets only an update presenter. It is a separate object from the one given
    // to MainActivity, but it wraps the same update use case.
    injectSettingMembers(activity);
  }

  @Override
  public Activity getActivity() {
    // Forces the DoubleCheck on first call; a second call returns the same Activity instead of
    // calling the activity module again.
    return activityProvider.get();
  }

  /**
   * Each call sets the update presenter first and then the push presenter, and both are built
   * fresh for this instance. Returning the instance lets the call be chained.
   */
  private MainActivity injectMainMembers(MainActivity instance) {
    MainActivityMembersInjector.injectUpdateVersionPresenter(instance, createUpdateVersionPresenter());
    MainActivityMembersInjector.injectRegisterPushPresenter(instance, createPushPresenter());
    return instance;
  }

  private SettingActivity injectSettingMembers(SettingActivity instance) {
    SettingActivityMembersInjector.injectUpdateVersionPresenter(instance, createUpdateVersionPresenter());
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build. The parent component is stored before
   * initialize, which reads the parameter directly, and the presenter factories later use the
   * field.
   */
  private MainSettingInjector(ActivityModule activityModuleParam, UpdateModule updateModuleParam, PushInfoModule pushModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(activityModuleParam, updateModuleParam, pushModuleParam, appComponentParam);
  }

  /**
   * Adapts the parent component's getter to Provider; a null return throws NullPointerException
   * through the component null check rather than being passed on.
   */
  private static class UpdateRepositoryProvider implements Provider<UpdateRepository> {
    private final AppComponent appComponent;

    UpdateRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UpdateRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUpdateRepository());
    }
  }

  /**
   * Same adapter pattern as the repository provider, for the executor shared by both use case
   * chains.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }

  /**
   * Same adapter pattern, for the post-execution thread handed to both interactor factories.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }

  /**
   * Same adapter pattern, for the repository used only by the push chain.
   */
  private static class PushRepositoryProvider implements Provider<PushRepository> {
    private final AppComponent appComponent;

    PushRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PushRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPushRepository());
    }
  }

  /**
   * Each setter rejects null right away with NullPointerException. Calling a setter twice keeps
   * the last module passed.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private UpdateModule updateModule;

    private PushInfoModule pushModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder updateModule(UpdateModule updateModule) {
      this.updateModule = dagger.internal.Preconditions.checkNotNull(updateModule);
      return this;
    }

    public Builder pushInfoModule(PushInfoModule pushModule) {
      this.pushModule = dagger.internal.Preconditions.checkNotNull(pushModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The update and push modules are replaced by new default instances when never set. The
     * activity module and the app component are not defaulted and are checked through dagger.internal.Preconditions.a with
     * their class.
     */
    public MainSettingComponent build() {
      // Throws IllegalStateException naming ActivityModule when activityModule was never set,
      // before any defaulting happens.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (updateModule == null) {
        this.updateModule = new UpdateModule();
      }
      if (pushModule == null) {
        this.pushModule = new PushInfoModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Builder fields are not cleared, so calling build again yields another injector that shares
      // the same module instances but has its own memoized use cases.
      return new MainSettingInjector(activityModule, updateModule, pushModule, appComponent);
    }
  }
}
