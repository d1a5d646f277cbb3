/*
 * Turns a MyZoneRepositoryImpl into the MyZoneRepository exposed by ApplicationModule. On each get
 * it takes an implementation from the provider and passes it through the module, caching nothing.
 * The static proxy performs the same step for an implementation supplied directly.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.MyZoneRepositoryImpl;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyZoneRepositoryFactory implements Factory<MyZoneRepository> {
    private final ApplicationModule repositoryModule;
    private final Provider<MyZoneRepositoryImpl> myZoneApiProvider;

    public MyZoneRepositoryFactory(ApplicationModule repositoryModule, Provider<MyZoneRepositoryImpl> myZoneApiProvider) {
        this.repositoryModule = repositoryModule;
        this.myZoneApiProvider = myZoneApiProvider;
    }

    public static MyZoneRepositoryFactory create(ApplicationModule repositoryModule, Provider<MyZoneRepositoryImpl> myZoneApiProvider) {
        return new MyZoneRepositoryFactory(repositoryModule, myZoneApiProvider);
    }

    public static MyZoneRepository proxyProvideMyZoneRepository(ApplicationModule instance, MyZoneRepositoryImpl myZoneApi) {
        // A null result from the module is rejected with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideMyZoneRepository(myZoneApi));
    }

    @Override
    public MyZoneRepository get() {
        // Sharing of repository instances depends on the provider passed to create, not on this
        // factory.
        return proxyProvideMyZoneRepository(this.repositoryModule, myZoneApiProvider.get());
    }
}
