/*
 * Creates ConcernPresenter for Dagger from four providers. Each get call reads the repository,
 * activity and adapter providers once and constructs the presenter with them. It then runs the
 * members injector on the new instance and returns it.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageMyFollow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ConcernPresenterFactory implements Factory {
    private final MembersInjector<ConcernPresenter> membersInjector;
    private final Provider<MessageRepository> dataManager;
    private final Provider<Activity> activity;
    private final Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter;

    @Override
    public ConcernPresenter get() {
        return createPresenter();
    }

    /**
     * The asserts check for null only when assertions are enabled; no other validation is done.
     */
    public ConcernPresenterFactory(MembersInjector<ConcernPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity, Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter) {
        assert memberInjector != null;
        this.membersInjector = memberInjector;
        assert dataManager != null;
        this.dataManager = dataManager;
        assert activity != null;
        this.activity = activity;
        assert adapter != null;
        this.adapter = adapter;
    }

    public ConcernPresenter createPresenter() {
        // Member injection happens after construction, so with ConcernPresenterMembersInjector the
        // adapter and dataManager fields end up holding that injector's provider values. These are
        // not necessarily the ones passed here.
        return MembersInjectors.injectMembers(this.membersInjector, new ConcernPresenter(this.dataManager.get(), this.activity.get(), this.adapter.get()));
    }

    public static Factory<ConcernPresenter> create(MembersInjector<ConcernPresenter> memberInjector, Provider<MessageRepository> dataManager, Provider<Activity> activity, Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter) {
        return new ConcernPresenterFactory(memberInjector, dataManager, activity, adapter);
    }
}
