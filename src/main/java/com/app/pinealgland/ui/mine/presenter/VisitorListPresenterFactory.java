/*
 * Builds VisitorListActivityPresenter instances for Dagger. Each get() makes a new presenter from
 * the repository and activity providers, then runs the members injector on it, so its @Inject
 * fields are filled before it is returned. The static create() wraps the three dependencies in a
 * new factory.
 */
package com.app.pinealgland.ui.mine.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VisitorListPresenterFactory implements Factory<VisitorListActivityPresenter> {
    private final MembersInjector<VisitorListActivityPresenter> membersInjector;
    private final Provider<MessageRepository> dataManagerProvider;
    private final Provider<Activity> activityProvider;

    public VisitorListPresenterFactory(
            MembersInjector<VisitorListActivityPresenter> membersInjector,
            Provider<MessageRepository> dataManagerProvider,
            Provider<Activity> activityProvider) {
        // These null checks run only when the JVM has assertions enabled; without them, a null
        // argument surfaces later as an exception inside createPresenter.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert dataManagerProvider != null;
        this.dataManagerProvider = dataManagerProvider;
        assert activityProvider != null;
        this.activityProvider = activityProvider;
    }

    @Override
    public VisitorListActivityPresenter get() {
        return createPresenter();
    }

    /**
     * Constructor injection comes first and field injection second. Nothing is cached, so every
     * call yields a separate presenter.
     */
    public VisitorListActivityPresenter createPresenter() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new VisitorListActivityPresenter(dataManagerProvider.get(),
                        activityProvider.get()));
    }

    public static Factory<VisitorListActivityPresenter> create(
            MembersInjector<VisitorListActivityPresenter> membersInjector,
            Provider<MessageRepository> dataManagerProvider,
            Provider<Activity> activityProvider) {
        return new VisitorListPresenterFactory(membersInjector, dataManagerProvider, activityProvider);
    }
}
