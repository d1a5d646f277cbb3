/*
 * Sets two MainActivity fields from providers: presenter receives an UpdateVersionPresenter and
 * statPresenter a RegisterPushPresenter. Construction fixes both providers. injectMembers fetches
 * one value from each, version presenter first, and delegates each write to a public static method
 * that can also be called directly with a prepared value.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.RegisterPushPresenter;
import com.prinolor.newsreader.presenter.UpdateVersionPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds only its two providers and no per-activity state, so one instance can inject any number of
 * activities.
 */
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<UpdateVersionPresenter> updateVersionPresenterProvider;

    /**
     * Supplies statPresenter, the second field written during injection.
     */
    private final Provider<RegisterPushPresenter> registerPushPresenterProvider;

    public MainActivityMembersInjector(Provider<UpdateVersionPresenter> updateVersionPresenterProvider,
                                       Provider<RegisterPushPresenter> registerPushPresenterProvider) {
        this.updateVersionPresenterProvider = updateVersionPresenterProvider;
        this.registerPushPresenterProvider = registerPushPresenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<UpdateVersionPresenter> updateVersionPresenterProvider,
                                                       Provider<RegisterPushPresenter> registerPushPresenterProvider) {
        return new MainActivityMembersInjector(updateVersionPresenterProvider, registerPushPresenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // If the first get() throws, statPresenter is never fetched or set.
        injectUpdateVersionPresenter(instance, updateVersionPresenterProvider.get());
        injectRegisterPushPresenter(instance, registerPushPresenterProvider.get());
    }

    /**
     * Writes presenter with the version presenter; the annotation string names that exact field.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.MainActivity.presenter")
    public static void injectUpdateVersionPresenter(MainActivity instance, UpdateVersionPresenter updateVersionPresenter) {
        instance.presenter = updateVersionPresenter;
    }

    /**
     * The method says RegisterPush but the field is statPresenter; the signature string is
     * what must match the field.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.MainActivity.statPresenter")
    public static void injectRegisterPushPresenter(MainActivity instance, RegisterPushPresenter registerPushPresenter) {
        instance.statPresenter = registerPushPresenter;
    }
}
