/*
 * Sets a SetConsultantActivity's presenter from a Dagger Provider, through an instance made by
 * create or the static injectPresenter. Each injection calls get on the provider, so one presenter
 * is shared only if the provider's scope makes it so.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.SetConsultantPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetConsultantMembersInjector implements MembersInjector<SetConsultantActivity> {

    public SetConsultantMembersInjector(final Provider<SetConsultantPresenter> presenterProvider) {
        // The assert only checks when assertions are enabled; otherwise a null provider fails at
        // the first injection.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SetConsultantActivity> create(final Provider<SetConsultantPresenter> presenterProvider) {
        return new SetConsultantMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final SetConsultantActivity records) {
        // Rejects a null activity with an explicit message; the static injectPresenter relies on
        // the field write to fail instead.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final SetConsultantActivity records,
                                       final Provider<SetConsultantPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<SetConsultantPresenter> presenterProvider;

}
