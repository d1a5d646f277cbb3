/*
 * Produces the UseCase that NewsModule binds as govServiceList from a GetGovServiceListData. Each
 * get fetches a new interactor from the provider and passes it to the module, with no caching. The
 * static proxy does the same for an interactor supplied by the caller.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetGovServiceListData;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GovServiceListUseCaseFactory implements Factory<UseCase> {
    private final NewsModule newsModule;
    private final Provider<GetGovServiceListData> getGovServiceListDataProvider;

    public GovServiceListUseCaseFactory(NewsModule newsModule, Provider<GetGovServiceListData> getGovServiceListDataProvider) {
        this.newsModule = newsModule;
        this.getGovServiceListDataProvider = getGovServiceListDataProvider;
    }

    public static GovServiceListUseCaseFactory create(NewsModule newsModule, Provider<GetGovServiceListData> getGovServiceListDataProvider) {
        return new GovServiceListUseCaseFactory(newsModule, getGovServiceListDataProvider);
    }

    public static UseCase proxyProvideGovServiceList(NewsModule instance, GetGovServiceListData getGovServiceListData) {
        // The module hands back its argument, so only a null interactor makes this check throw a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideGovServiceList(getGovServiceListData));
    }

    @Override
    public UseCase get() {
        // Instance sharing depends entirely on the provider passed to create.
        return proxyProvideGovServiceList(newsModule, getGovServiceListDataProvider.get());
    }
}
