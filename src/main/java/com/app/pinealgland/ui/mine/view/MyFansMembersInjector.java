/*
 * Injects a MyFansPresenter into a MyFansActivity, either via an injector created around a
 * Provider or via the static injectPresenter with a Provider passed in. Every injection calls get
 * on the provider, so the provider's scope decides whether presenters are reused.
 */
package com.app.pinealgland.ui.mine.view;

import com.app.pinealgland.ui.mine.presenter.MyFansPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyFansMembersInjector implements MembersInjector<MyFansActivity> {

    public MyFansMembersInjector(final Provider<MyFansPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MyFansActivity> create(final Provider<MyFansPresenter> presenterProvider) {
        return new MyFansMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final MyFansActivity records) {
        // Null targets throw here with a clear message; injectPresenter has no such guard and
        // fails on the assignment.
        if (records == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            records.presenter = presenterProvider.get();
        }
    }

    public static void injectPresenter(final MyFansActivity records,
                                       final Provider<MyFansPresenter> presenterProvider) {
        records.presenter = presenterProvider.get();
    }

    private final Provider<MyFansPresenter> presenterProvider;

}
