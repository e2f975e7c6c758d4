/*
 * Creates MyFollowPresenter for Dagger: get builds one from the activity provider and runs the
 * members injector on it before returning. The type parameter only shapes the declared types. The
 * raw construction and cast below mean the element type is not checked at run time.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.entity.MessageMyFollow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyFollowPresenterFactory<T extends MessageMyFollow.ListBean> implements Factory {
    private final MembersInjector<MyFollowPresenter<T>> membersInjector;
    private final Provider<Activity> activity;

    @Override
    public MyFollowPresenter get() {
        return createPresenter();
    }

    public MyFollowPresenterFactory(MembersInjector<MyFollowPresenter<T>> memberInjector, Provider<Activity> activity) {
        // The null checks run only when assertions are enabled.
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert activity != null;
        this.activity = activity;
    }

    public MyFollowPresenter<T> createPresenter() {
        return (MyFollowPresenter) MembersInjectors.injectMembers(this.membersInjector, new MyFollowPresenter(this.activity.get()));
    }

    public static <T extends MessageMyFollow.ListBean> Factory<MyFollowPresenter<T>> create(MembersInjector<MyFollowPresenter<T>> memberInjector, Provider<Activity> activity) {
        return new MyFollowPresenterFactory<>(memberInjector, activity);
    }
}
