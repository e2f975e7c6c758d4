/*
 * Fills LiveListActivity's injected presenter field from a provider, either through injectMembers
 * on an instance or through the static injectPresenter. Both ask the provider once per call.
 */
package com.app.pinealgland.ui.video.view;

import com.app.pinealgland.ui.video.presenter.LiveListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field on LiveListActivity from the given provider.
 */
public final class LiveListActivityMembersInjector implements MembersInjector<LiveListActivity> {
    private final Provider<LiveListActivityPresenter> presenterProvider;

    public LiveListActivityMembersInjector(final Provider<LiveListActivityPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LiveListActivity> create(final Provider<LiveListActivityPresenter> presenterProvider) {
        return new LiveListActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final LiveListActivity instance) {
        // A null activity is refused up front with a NullPointerException that names the problem.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final LiveListActivity instance,
                                       final Provider<LiveListActivityPresenter> presenterProvider) {
        // The static form skips the null check and the stored provider, and uses the provider
        // passed in.
        instance.presenter = presenterProvider.get();
    }
}
