/*
 * Loads the home screen configuration through one injected use case and caches the result. On each
 * emission the subscriber serializes every non-null part (toolbar, nav bar, page) to JSON in the
 * shared NewsReaderConfig and saves it. When at least one part was present, it then starts the
 * home config service and passes the config to the view if one is set. The error callbacks do
 * nothing, so a failed load leaves the cached config untouched.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.data.exception.ApiException;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.mvp.view.HomeConfigView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.subscriber.ErrorHandlingSubscriber;

import javax.inject.Inject;
import javax.inject.Named;

public class HomePresenter implements Presenter {

    private UseCase homeConfigUseCase;

    private HomeConfigView homeView;

    private Context context;

    /**
     * Shared config instance fetched once at construction; the subscriber writes into it.
     */
    private NewsReaderConfig config;

    @Inject
    public HomePresenter(@Named("loadHomeConfig") UseCase useCase, Context context) {
        this.context = context;
        config = NewsReaderConfig.getInstance(context);
        this.homeConfigUseCase = useCase;
    }
    
    /**
     * Runs the use case with no parameter; the result is handled only by HomeConfigSubscriber.
     */
    public void loadHomeConfig() {
    	final String homeConfig = NewsReaderConfig.getInstance(context).pageConfig;
        homeConfigUseCase.execute(new HomeConfigSubscriber(context), null);
    }

    public void setHomeView(HomeConfigView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void destroy() {
        homeConfigUseCase.dispose();
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    private final class HomeConfigSubscriber extends ErrorHandlingSubscriber<HomeConfig> {

        protected HomeConfigSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void onRequestError(ApiException e) {
        }

        @Override
        protected void onRequestFailed(ApiException e) {
        }

        @Override
        protected void onApiErrorReceived(ApiException e) {

        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onNext(HomeConfig homeConfig) {
            // Cache each received config part as JSON before notifying the view
            if (homeConfig.getToolBarConfig() != null) {
                config.toolbarConfig = GsonProvider.getGson().toJson(homeConfig.getToolBarConfig());
            }
            if (homeConfig.getNavBarConfig() != null) {
                config.navBarConfig = GsonProvider.getGson().toJson(homeConfig.getNavBarConfig());
            }
            if (homeConfig.getPageConfig() != null) {
                config.pageConfig = GsonProvider.getGson().toJson(homeConfig.getPageConfig());
            }
            // save runs even when every part is null, in which case no cached field has changed.
            config.save();
            // The service and the view are notified only when at least one part arrived; for
            // example, a config with only a page part still triggers both.
            if (homeConfig.getNavBarConfig() != null || homeConfig.getToolBarConfig() != null || homeConfig.getPageConfig() != null) {
                Navigator.startHomeConfigService(context, homeConfig);
                // homeView is optional here, so a load may run before setHomeView.
                if (homeView != null) {
                    homeView.showHomeConfig(homeConfig);
                }
            }
        }
    }
}
