/*
 * Injects a VisitorListActivityPresenter into VisitorListActivity, from a Provider kept by the
 * injector or one passed to the static injectPresenter. get is called on every injection, so the
 * provider's scope decides reuse.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.VisitorListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorListMembersInjector implements MembersInjector<VisitorListActivity> {

    public VisitorListMembersInjector(final Provider<VisitorListActivityPresenter> presenterProvider) {
        // Assertions are off unless enabled, so a null provider may only surface when get is
        // called.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VisitorListActivity> create(final Provider<VisitorListActivityPresenter> presenterProvider) {
        return new VisitorListMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final VisitorListActivity records) {
        // A null activity throws with a clear message; the static injectPresenter has no such
        // check.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final VisitorListActivity records,
                                       final Provider<VisitorListActivityPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<VisitorListActivityPresenter> presenterProvider;

}
