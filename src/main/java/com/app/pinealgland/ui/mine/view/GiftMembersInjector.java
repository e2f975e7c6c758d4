/*
 * Sets the presenter field of a GiftActivity from a Dagger Provider, through an injector instance
 * from create or the static injectPresenter. The provider is asked on every call, so its scope
 * decides whether one presenter is reused.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.GiftPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftMembersInjector implements MembersInjector<GiftActivity> {

    public GiftMembersInjector(final Provider<GiftPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<GiftActivity> create(final Provider<GiftPresenter> presenterProvider) {
        return new GiftMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final GiftActivity records) {
        // Null targets fail here with an explicit message; injectPresenter skips the check and
        // fails on the field write.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final GiftActivity records,
                                       final Provider<GiftPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<GiftPresenter> presenterProvider;

}
