/*
 * Builds the object graph for the splash screen and injects its two presenters. The Builder
 * gathers the modules and the parent AppComponent, and initialize wires the activity and ad chains
 * once. The home-config chain is instead assembled on every presenter request from the stored
 * module and the parent's getters. As a result, SplashPresenter always reuses one memoized ad use
 * case, while each HomePresenter receives a newly built home-config use case. Repository, executor
 * and post-execution-thread values come from the parent component, which is queried anew on each
 * request.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.GetAdInfo;
import com.prinolor.newsreader.domain.interactor.GetAdInfo_Factory;
import com.prinolor.newsreader.domain.interactor.GetHomeConfig;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.ConfigRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.HomeConfigModule;
import com.prinolor.newsreader.di.factory.HomeConfigUseCaseFactory;
import com.prinolor.newsreader.di.factory.SplashInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.SplashModule;
import com.prinolor.newsreader.presenter.HomePresenter;
import com.prinolor.newsreader.presenter.SplashPresenter;
import com.prinolor.newsreader.view.ui.activity.SplashActivity;
import com.prinolor.newsreader.view.ui.activity.SplashActivityMembersInjector;

import javax.inject.Provider;

public final class SplashActivityInjector implements SplashComponent {
  /**
   * Memoized through DoubleCheck, so the activity module's factory is called at most once for the
   * life of this injector.
   */
  private Provider<Activity> activityProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Unscoped factory creating a new GetAdInfo on each get from the config repository, executor and
   * post-execution-thread providers.
   */
  private Provider<GetAdInfo> getAdInfoProvider;

  /**
   * Memoized ad use case; every SplashPresenter created by this injector shares it.
   */
  private Provider<UseCase> adUseCaseProvider;

  private final AppComponent appComponent;

  /**
   * Held so createHomeConfigUseCase can call the module on every request, because the home-config
   * chain has no provider field.
   */
  private final HomeConfigModule homeConfigModule;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each line depends on the provider fields assigned above it, so the order cannot change without
   * passing null into a factory.
   */
  private void initialize(final ActivityModule activityModuleParam, final HomeConfigModule homeConfigModuleParam, final SplashModule splashModuleParam, final AppComponent appComponentParam) {
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    this.configRepositoryProvider = new ConfigRepositoryProvider(appComponentParam);
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
    this.getAdInfoProvider = GetAdInfo_Factory.create(configRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.adUseCaseProvider = dagger.internal.DoubleCheck.provider(SplashInfoUseCaseFactory.create(splashModuleParam, this.getAdInfoProvider));
  }

  /**
   * Each call builds a whole new chain for the home presenter: a GetHomeConfig, then a UseCase
   * from the module, then the presenter itself.
   */
  private HomePresenter createHomeConfigPresenter() {
    // A null context from the parent component makes the component null check throw
    // NullPointerException here.
    return new HomePresenter(createHomeConfigUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private SplashPresenter createAdPresenter() {
    // Unlike the home presenter, this one receives the memoized ad use case, so repeated
    // injections share one UseCase object.
    return new SplashPresenter(adUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Calls the parent component's three getters directly on each invocation, with the same null
   * checks the provider adapters apply.
   */
  private GetHomeConfig createHomeConfig() {
    return new GetHomeConfig(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getConfigRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase createHomeConfigUseCase() {
    // Calls the module's provide method directly, with no scoping, so every call returns whatever
    // new UseCase the module builds from a fresh GetHomeConfig.
    return HomeConfigUseCaseFactory.proxyProvideHomeConfig(homeConfigModule, createHomeConfig());
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
    injectSplashMembers(activity);
  }

  @Override
  public Activity getActivity() {
    // First call runs the DoubleCheck; later calls return the same Activity.
    return activityProvider.get();
  }

  private SplashActivity injectSplashMembers(SplashActivity instance) {
    // The splash presenter is set before the home-config presenter. Both are created during this
    // call, so the first injection is also what constructs the ad use case.
    SplashActivityMembersInjector.injectSplashPresenter(instance, createAdPresenter());
    SplashActivityMembersInjector.injectHomeConfigPresenter(instance, createHomeConfigPresenter());
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build. The home-config module is stored as a
   * field because the home chain is built on demand rather than in initialize.
   */
  private SplashActivityInjector(ActivityModule activityModuleParam, HomeConfigModule homeConfigModuleParam, SplashModule splashModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.homeConfigModule = homeConfigModuleParam;
    initialize(activityModuleParam, homeConfigModuleParam, splashModuleParam, appComponentParam);
  }

  /**
   * Adapts the parent component's config repository getter to Provider, throwing
   * NullPointerException if the parent returns null.
   */
  private static class ConfigRepositoryProvider implements Provider<ConfigRepository> {
    private final AppComponent appComponent;

    ConfigRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getConfigRepository());
    }
  }

  /**
   * Same adapter pattern, for the executor passed to the ad interactor factory.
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
   * Same adapter pattern, for the post-execution thread passed to the ad interactor factory.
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
   * Setters reject null immediately with NullPointerException and return the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private HomeConfigModule homeConfigModule;

    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder homeConfigModule(HomeConfigModule homeConfigModule) {
      this.homeConfigModule = dagger.internal.Preconditions.checkNotNull(homeConfigModule);
      return this;
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = dagger.internal.Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The home-config and splash modules default to new instances when unset. The activity module
     * and the app component have no default and go through dagger.internal.Preconditions.a with their class.
     */
    public SplashComponent build() {
      // Throws IllegalStateException naming ActivityModule when it was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (homeConfigModule == null) {
        this.homeConfigModule = new HomeConfigModule();
      }
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Builder state persists, so another build call creates a separate injector that shares
      // these module instances.
      return new SplashActivityInjector(activityModule, homeConfigModule, splashModule, appComponent);
    }
  }
}
