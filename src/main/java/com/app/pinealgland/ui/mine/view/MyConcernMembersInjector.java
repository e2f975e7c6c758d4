/*
 * Puts a ConcernPresenter into a MyConcernActivity's presenter field, using a Provider held by the
 * injector or one passed to the static injectPresenter. A new get call is made for each injection,
 * so sharing depends on the provider's scope.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.ConcernPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyConcernMembersInjector implements MembersInjector<MyConcernActivity> {

    public MyConcernMembersInjector(final Provider<ConcernPresenter> presenterProvider) {
        // The assert is skipped unless assertions are enabled, so a null provider may only show up
        // at injection time.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyConcernActivity> create(final Provider<ConcernPresenter> presenterProvider) {
        return new MyConcernMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final MyConcernActivity records) {
        // A null activity is refused up front; the static path has no such guard.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final MyConcernActivity records,
                                       final Provider<ConcernPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<ConcernPresenter> presenterProvider;

}
