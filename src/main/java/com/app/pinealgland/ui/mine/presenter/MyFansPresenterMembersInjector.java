/*
 * Sets the presenter's repository field from a provider, either through injectMembers on an
 * instance or through the static injectDataSource helper.
 */
package com.app.pinealgland.ui.mine.presenter;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyFansPresenter.dataSource after construction.
 */
public final class MyFansPresenterMembersInjector implements MembersInjector<MyFansPresenter> {
    private final Provider<MessageRepository> dataManager;

    public MyFansPresenterMembersInjector(Provider<MessageRepository> dataManager) {
        assert dataManager != null;
        this.dataManager = dataManager;
    }

    public static MembersInjector<MyFansPresenter> create(Provider<MessageRepository> dataManager) {
        return new MyFansPresenterMembersInjector(dataManager);
    }

    @Override
    public void injectMembers(MyFansPresenter myFansPresenter) {
        // A null presenter is refused with an explicit NullPointerException before any field write
        // happens.
        if (myFansPresenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            myFansPresenter.dataSource = dataManager.get();
        }
    }

    public static void injectDataSource(MyFansPresenter myFansPresenter, Provider<MessageRepository> dataManager) {
        // This path has no null check, and the provider is asked anew on each call, so each
        // injection may receive a fresh repository.
        myFansPresenter.dataSource = dataManager.get();
    }
}
