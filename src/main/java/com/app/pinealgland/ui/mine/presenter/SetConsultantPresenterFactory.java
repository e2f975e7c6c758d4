/*
 * Supplies SetConsultantPresenter to Dagger. Each get reads the repository and activity providers
 * and passes them to the constructor. It then runs the members injector on the result before
 * returning it.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SetConsultantPresenterFactory implements Factory {
    private final MembersInjector<SetConsultantPresenter> membersInjector;
    private final Provider<MessageRepository> dataManager;
    private final Provider<Activity> activity;

    @Override
    public SetConsultantPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts reject null providers only when assertions are enabled; otherwise nulls are
     * stored and fail on the first get.
     */
    public SetConsultantPresenterFactory(MembersInjector<SetConsultantPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert activity != null;
        this.activity = activity;
    }

    public SetConsultantPresenter createPresenter() {
        // Each call reads both providers again, so every presenter gets whatever they return at
        // that moment.
        return MembersInjectors.injectMembers(this.membersInjector, new SetConsultantPresenter(this.dataManager.get(), this.activity.get()));
    }

    public static Factory<SetConsultantPresenter> create(MembersInjector<SetConsultantPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        return new SetConsultantPresenterFactory(memberInjector, dataManager, activity);
    }
}
