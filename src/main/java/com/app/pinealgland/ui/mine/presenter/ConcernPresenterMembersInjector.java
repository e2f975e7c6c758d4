/*
 * Fills ConcernPresenter's adapter and dataManager fields from two providers after the presenter
 * exists. The untyped injectMembers casts and forwards to the typed one, which rejects null and
 * then reads each provider once. The static helpers each set a single field.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.MessageRepository;
import com.app.pinealgland.data.entity.MessageMyFollow;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConcernPresenterMembersInjector implements MembersInjector {
    private final Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter;
    private final Provider<MessageRepository> dataManager;

    @Override
    public void injectMembers(Object o1) {
        this.injectMembers((ConcernPresenter) o1);
    }

    public ConcernPresenterMembersInjector(Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter, Provider<MessageRepository> dataManager) {
        assert adapter != null;
        this.adapter = adapter;
        assert dataManager != null;
        this.dataManager = dataManager;
    }

    public static MembersInjector<ConcernPresenter> create(Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapterProvider, Provider<MessageRepository> dataManagerProvider) {
        return new ConcernPresenterMembersInjector(adapterProvider, dataManagerProvider);
    }

    public void injectMembers(ConcernPresenter concernPresenter) {
        if (concernPresenter == null) {
            // A null target fails fast with this message instead of with a later
            // NullPointerException on field access.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // These assignments replace whatever the constructor stored, since they run after it.
            concernPresenter.adapter = this.adapter.get();
            concernPresenter.dataManager = this.dataManager.get();
        }
    }

    /**
     * There is no null check here, so a null presenter or provider throws on access.
     */
    public static void injectAdapter(ConcernPresenter concernPresenter, Provider<MyFollowPresenter<MessageMyFollow.ListBean>> adapter) {
        concernPresenter.adapter = adapter.get();
    }

    public static void injectDataManager(ConcernPresenter concernPresenter, Provider<MessageRepository> dataManager) {
        concernPresenter.dataManager = dataManager.get();
    }
}
