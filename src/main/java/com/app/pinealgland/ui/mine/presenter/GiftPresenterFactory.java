/*
 * Builds GiftPresenter for Dagger. get reads the repository and activity providers and constructs
 * the presenter with those values. It then passes the presenter through the members injector,
 * which returns the same object.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GiftPresenterFactory implements Factory {
    private final MembersInjector<GiftPresenter> membersInjector;
    private final Provider<MessageRepository> dataManager;
    private final Provider<Activity> activity;

    @Override
    public GiftPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts guard against null only when assertions are enabled at run time.
     */
    public GiftPresenterFactory(MembersInjector<GiftPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert activity != null;
        this.activity = activity;
    }

    public GiftPresenter createPresenter() {
        // GiftPresenterMembersInjector assigns dataSource after construction, so the repository
        // held there comes from the injector's provider.
        return MembersInjectors.injectMembers(this.membersInjector, new GiftPresenter(this.dataManager.get(), this.activity.get()));
    }

    public static Factory<GiftPresenter> create(MembersInjector<GiftPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity) {
        return new GiftPresenterFactory(memberInjector, dataManager, activity);
    }
}
