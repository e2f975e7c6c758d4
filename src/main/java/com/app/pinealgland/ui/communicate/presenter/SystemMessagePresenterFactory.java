/*
 * Dagger factory for SystemMessagePresenter. Each get resolves the repository, activity, bus and
 * adapter from their providers in that order, builds the presenter, then runs member injection on
 * it. Nothing is cached, so each call yields a new presenter.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SystemMessagePresenterFactory implements Factory
{

    private final MembersInjector<SystemMessagePresenter> systemMessagePresenterMembersInjector;
    private final Provider<MessageRepository> dataProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<Bus> busProvider;
    /**
     * Supplies the adapter handed to the presenter; whether the same adapter is shared elsewhere
     * depends on that provider's scope.
     */
    private final Provider<SystemMessageActivityAdapter> adapterProvider;

    public SystemMessagePresenterFactory(MembersInjector<SystemMessagePresenter> membersinjector, Provider<MessageRepository> provider, Provider<Activity> provider1, Provider<Bus> provider2, Provider<SystemMessageActivityAdapter> provider3)
    {
        // The asserts are checked only with Java assertions enabled; without them a null provider
        // fails later, inside createInstance.
        assert membersinjector != null;
        systemMessagePresenterMembersInjector = membersinjector;
        assert provider != null;
        dataProvider = provider;
        assert provider1 != null;
        activityProvider = provider1;
        assert provider2 != null;
        busProvider = provider2;
        assert provider3 != null;
        adapterProvider = provider3;
    }

    @Override
    public Object get()
    {
        return createInstance();
    }

    /**
     * Static creation method that returns this factory typed as a generic Factory of the
     * presenter.
     */
    public static Factory<SystemMessagePresenter> create(MembersInjector<SystemMessagePresenter> membersinjector, Provider<MessageRepository> provider, Provider<Activity> provider1, Provider<Bus> provider2, Provider<SystemMessageActivityAdapter> provider3)
    {
        return new SystemMessagePresenterFactory(membersinjector, provider, provider1, provider2, provider3);
    }

    public SystemMessagePresenter createInstance()
    {
        MembersInjector<SystemMessagePresenter> membersinjector = systemMessagePresenterMembersInjector;
        Provider<MessageRepository> provider = dataProvider;
        MessageRepository messagerepository = provider.get();
        Provider<Activity> provider1 = activityProvider;
        // This provider must supply a SystemMessageActivity, because the presenter's constructor
        // casts the activity to that type.
        Activity activity = provider1.get();
        Provider<Bus> provider2 = busProvider;
        Bus bus = provider2.get();
        Provider<SystemMessageActivityAdapter> provider3 = adapterProvider;
        SystemMessageActivityAdapter messageactivityadapter = provider3.get();
        SystemMessagePresenter messagepresenter = new SystemMessagePresenter(messagerepository, activity, bus, messageactivityadapter);
        // Injection runs after the constructor, so the constructor cannot rely on injected
        // members.
        return MembersInjectors.injectMembers(membersinjector, messagepresenter);
    }

}
