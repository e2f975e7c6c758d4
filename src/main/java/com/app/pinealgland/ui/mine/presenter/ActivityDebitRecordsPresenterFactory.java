/*
 * Builds ActivityDebitRecordsPresenter instances for Dagger. Each get call pulls a fresh value
 * from the repository and activity providers and passes them to the presenter's constructor. It
 * then hands the new object to the members injector before returning it.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActivityDebitRecordsPresenterFactory implements Factory {
    private final MembersInjector<ActivityDebitRecordsPresenter> membersInjector;
    private final Provider<MessageRepository> dataManager;
    private final Provider<Activity> activity;

    @Override
    public ActivityDebitRecordsPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts reject null arguments only when assertions are enabled at run time; otherwise
     * the fields are stored as given.
     */
    public ActivityDebitRecordsPresenterFactory(MembersInjector<ActivityDebitRecordsPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert activity != null;
        this.activity = activity;
    }

    public ActivityDebitRecordsPresenter createPresenter() {
        // Construction comes first and member injection second, so the injector always works on an
        // already built presenter.
        return MembersInjectors.injectMembers(this.membersInjector, new ActivityDebitRecordsPresenter(this.dataManager.get(), this.activity.get()));
    }

    public static Factory<ActivityDebitRecordsPresenter> create(MembersInjector<ActivityDebitRecordsPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        return new ActivityDebitRecordsPresenterFactory(memberInjector, dataManager, activity);
    }
}
