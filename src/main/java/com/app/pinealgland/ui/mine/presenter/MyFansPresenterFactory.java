/*
 * Supplies MyFansPresenter instances to the injection graph: get asks the two providers for a
 * repository and an activity, passes them to the constructor, then runs the members injector over
 * the new object before handing it back.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Makes a new MyFansPresenter on each get, built by constructor and then field-injected.
 */
public final class MyFansPresenterFactory implements Factory<MyFansPresenter> {
    private final MembersInjector<MyFansPresenter> membersInjector;
    private final Provider<MessageRepository> dataManager;
    private final Provider<Activity> activity;

    public MyFansPresenterFactory(MembersInjector<MyFansPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert activity != null;
        this.activity = activity;
    }

    @Override
    public MyFansPresenter get() {
        // The members injector calls its own repository provider again, so unless that provider
        // returns a shared instance, the injected field may hold a different repository than the
        // constructor received.
        return MembersInjectors.injectMembers(this.membersInjector, new MyFansPresenter(this.dataManager.get(), this.activity.get()));
    }

    public static Factory<MyFansPresenter> create(MembersInjector<MyFansPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        return new MyFansPresenterFactory(memberInjector, dataManager, activity);
    }
}
