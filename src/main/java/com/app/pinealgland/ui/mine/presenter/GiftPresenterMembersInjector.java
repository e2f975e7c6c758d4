/*
 * Sets GiftPresenter's dataSource field from a repository provider once the presenter has been
 * constructed. The untyped entry point casts its argument and delegates to the typed one, which
 * performs the assignment.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftPresenterMembersInjector implements MembersInjector {
    private final Provider<MessageRepository> dataManager;

    @Override
    public void injectMembers(Object o1) {
        this.injectMembers((GiftPresenter) o1);
    }

    public GiftPresenterMembersInjector(Provider<MessageRepository> dataManager) {
        assert dataManager != null;
        this.dataManager = dataManager;
    }

    public static MembersInjector<GiftPresenter> create(Provider<MessageRepository> dataManager) {
        return new GiftPresenterMembersInjector(dataManager);
    }

    public void injectMembers(GiftPresenter giftPresenter) {
        // Null targets are rejected explicitly here; the static injectDataSource below has no such
        // check.
        if (giftPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The provider is read again on every injection.
            giftPresenter.dataSource = dataManager.get();
        }
    }

    public static void injectDataSource(GiftPresenter giftPresenter, Provider<MessageRepository> dataManager) {
        giftPresenter.dataSource = dataManager.get();
    }
}
