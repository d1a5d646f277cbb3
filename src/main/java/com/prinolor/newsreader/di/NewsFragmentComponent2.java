/*
 * Wires the NewsFragment's two presenters and exposes an Activity to callers. Injection builds a
 * ChannelPresenter from five UseCases, made from interactors passed through channelModule,
 * popupModule and searchModule. It also builds a HomePresenter from a UseCase passed through
 * homeModule. Interactors take the channels, config or news repository plus the AppComponent's
 * executors, and each injection makes new ones. The Activity provider is the only state kept
 * beyond construction, and it caches its value.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.GetColumns;
import com.prinolor.newsreader.domain.interactor.GetHomeConfig;
import com.prinolor.newsreader.domain.interactor.GetLocationChannel;
import com.prinolor.newsreader.domain.interactor.GetPopupWindowInfo;
import com.prinolor.newsreader.domain.interactor.GetSearchKeywords;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.ChannelModule;
import com.prinolor.newsreader.di.factory.ChannelsUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.ColumnsUseCaseFactory;
import com.prinolor.newsreader.di.factory.HomeConfigModule;
import com.prinolor.newsreader.di.factory.HomeConfigUseCaseFactory;
import com.prinolor.newsreader.di.factory.LocationChannelUseCaseFactory;
import com.prinolor.newsreader.di.factory.PopupWindowInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.PopupWindowModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsUseCaseFactory;
import com.prinolor.newsreader.presenter.ChannelPresenter;
import com.prinolor.newsreader.presenter.HomePresenter;
import com.prinolor.newsreader.view.ui.fragment.NewsFragment;
import com.prinolor.newsreader.view.ui.fragment.NewsFragmentMembersInjector;

import javax.inject.Provider;

/**
 * Implements NewsFragmentComponent's inject and getActivity; every field except activityProvider
 * is final.
 */
public final class NewsFragmentComponent2 implements NewsFragmentComponent {
  /**
   * Set only in initialize, so it stays null until the constructor's call to initialize returns.
   */
  private Provider<Activity> activityProvider;

  /**
   * Read again for every object built; a null from any getter becomes a NullPointerException
   * through checkNotNullFromComponent during inject.
   */
  private final AppComponent appComponent;

  /**
   * Passed with the channels, location channel and columns interactors to their factory helpers.
   */
  private final ChannelModule channelModule;

  private final PopupWindowModule popupModule;

  private final SearchKeywordsModule searchModule;

  private final HomeConfigModule homeModule;

  public static NewsFragmentComponentBuilder builder() {
    return new NewsFragmentComponentBuilder();
  }

  /**
   * GetChannels, GetColumns and GetLocationChannel take the channels repository.
   */
  private GetChannels createGetChannels() {
    return new GetChannels(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getChannelsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetColumns createGetColumns() {
    return new GetColumns(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getChannelsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * GetHomeConfig is the only interactor here built on the config repository.
   */
  private GetHomeConfig createGetHomeConfig() {
    return new GetHomeConfig(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getConfigRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetLocationChannel createGetLocationChannel() {
    return new GetLocationChannel(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getChannelsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * The popup and search keyword interactors take the news repository.
   */
  private GetPopupWindowInfo createGetPopupWindowInfo() {
    return new GetPopupWindowInfo(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetSearchKeywords createGetSearchKeywords() {
    return new GetSearchKeywords(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private HomePresenter createHomeConfigPresenter() {
    return new HomePresenter(buildHomeConfigUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Only activityModuleParam is read here; the other fields are assigned by the constructor.
   */
  private void initialize(final ActivityModule activityModuleParam,
      final ChannelModule channelModuleParam, final SearchKeywordsModule searchModuleParam,
      final PopupWindowModule popupModuleParam, final HomeConfigModule homeModuleParam,
      final AppComponent appComponentParam) {
    // DoubleCheck.provider caches the value from the first get() and returns it on later calls, so
    // getActivity yields one instance for the life of this component, created lazily on first use.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
  }

  /**
   * Sets the channel presenter before the home presenter. Each is built from its own new
   * interactors, so a failure in the second leaves the first already set.
   */
  private NewsFragment injectNewsFragment(NewsFragment instance) {
    NewsFragmentMembersInjector.injectNewsPresenter(instance, createNewsFragmentPresenter());
    NewsFragmentMembersInjector.injectHomeConfigPresenter(instance, createHomeConfigPresenter());
    return instance;
  }

  private UseCase buildChannelsUseCase() {
    return ChannelsUseCaseFactory.proxyProvideChannels(channelModule, createGetChannels());
  }

  private UseCase buildLocationChannelUseCase() {
    return LocationChannelUseCaseFactory.provideLocationChannelUseCase(channelModule, createGetLocationChannel());
  }

  private UseCase buildColumnsUseCase() {
    return ColumnsUseCaseFactory.proxyProvideColumns(channelModule, createGetColumns());
  }

  private UseCase buildPopupUseCase() {
    return PopupWindowInfoUseCaseFactory.providePopupWindowInfoUseCase(popupModule, createGetPopupWindowInfo());
  }

  private UseCase buildSearchUseCase() {
    return SearchKeywordsUseCaseFactory.provideSearchKeywordsUseCase(searchModule, createGetSearchKeywords());
  }

  private UseCase buildHomeConfigUseCase() {
    return HomeConfigUseCaseFactory.proxyProvideHomeConfig(homeModule, createGetHomeConfig());
  }

  /**
   * Five UseCases of one static type, in the order channels, location channel, columns, popup,
   * search keywords, then the context; only their position tells the presenter which is which.
   */
  private ChannelPresenter createNewsFragmentPresenter() {
    return new ChannelPresenter(buildChannelsUseCase(), buildLocationChannelUseCase(), buildColumnsUseCase(), buildPopupUseCase(), buildSearchUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  @Override
  public void inject(NewsFragment newsFragment) {
    injectNewsFragment(newsFragment);
  }

  /**
   * Delegates to the cached provider, so repeated calls return the same object without calling
   * ActivityFactory again.
   */
  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  private NewsFragmentComponent2(final ActivityModule activityModuleParam,
      final ChannelModule channelModuleParam, final SearchKeywordsModule searchModuleParam,
      final PopupWindowModule popupModuleParam, final HomeConfigModule homeModuleParam,
      final AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.channelModule = channelModuleParam;
    this.popupModule = popupModuleParam;
    this.searchModule = searchModuleParam;
    this.homeModule = homeModuleParam;
    // Runs after the final fields are assigned, and is the only place activityProvider is set.
    initialize(activityModuleParam, channelModuleParam, searchModuleParam, popupModuleParam, homeModuleParam, appComponentParam);
  }

  /**
   * Holds the modules and the AppComponent until build(); setters reject null through
   * checkNotNull, return this, and overwrite earlier values.
   */
  public static final class NewsFragmentComponentBuilder {
    private ActivityModule activityModule;

    private ChannelModule channelModule;

    private SearchKeywordsModule searchModule;

    private PopupWindowModule popupModule;

    private HomeConfigModule homeModule;

    private AppComponent appComponent;

    private NewsFragmentComponentBuilder() {
    }

    public NewsFragmentComponentBuilder activityModule(ActivityModule activityModule) {
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * @deprecated The module is not used by this component; this call only checks for null.
     */
    @Deprecated
    public NewsFragmentComponentBuilder setArticleModule(CollectionUseCaseModule articleModule) {
      dagger.internal.Preconditions.checkNotNull(articleModule);
      return this;
    }

    public NewsFragmentComponentBuilder channelModule(ChannelModule channelModule) {
      this.channelModule = dagger.internal.Preconditions.checkNotNull(channelModule);
      return this;
    }

    public NewsFragmentComponentBuilder setHomeModule(HomeConfigModule homeModule) {
      this.homeModule = dagger.internal.Preconditions.checkNotNull(homeModule);
      return this;
    }

    public NewsFragmentComponentBuilder setPopupModule(PopupWindowModule popupModule) {
      this.popupModule = dagger.internal.Preconditions.checkNotNull(popupModule);
      return this;
    }

    public NewsFragmentComponentBuilder searchKeywordsModule(SearchKeywordsModule searchModule) {
      this.searchModule = dagger.internal.Preconditions.checkNotNull(searchModule);
      return this;
    }

    public NewsFragmentComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public NewsFragmentComponent build() {
      // ActivityModule has no default and is checked first, so a builder missing both it and the
      // AppComponent reports the ActivityModule through IllegalStateException.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // The four use case modules fall back to no-arg instances, which are stored in the builder
      // and reused by any later build() call on it.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchKeywordsModule();
      }
      if (popupModule == null) {
        this.popupModule = new PopupWindowModule();
      }
      if (homeModule == null) {
        this.homeModule = new HomeConfigModule();
      }
      // Without an AppComponent, checkBuilderRequirement throws IllegalStateException before any
      // component is constructed.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new NewsFragmentComponent2(activityModule, channelModule, searchModule, popupModule, homeModule, appComponent);
    }
  }
}
