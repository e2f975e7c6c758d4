/*
 * Dagger factory that builds a SystemMessageActivityAdapter. Each get pulls an activity and a
 * message repository from the providers, passes them to the constructor, then runs the members
 * injector on the new adapter before returning it. Nothing is cached here, so whether instances
 * are shared depends on the providers.
 */
package com.app.pinealgland.ui.communicate.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SystemMessageAdapterFactory implements Factory
{

    private final MembersInjector<SystemMessageActivityAdapter> adapterItemMembersInjector;
    private final Provider<Activity> activityProvider;
    private final Provider<MessageRepository> dagerRepositoryProvider;

    public SystemMessageAdapterFactory(MembersInjector<SystemMessageActivityAdapter> membersinjector, Provider<Activity> provider, Provider<MessageRepository> provider1)
    {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored and fails with a NullPointerException on the first get.
        assert membersinjector != null;
        adapterItemMembersInjector = membersinjector;
        assert provider != null;
        activityProvider = provider;
        assert provider1 != null;
        dagerRepositoryProvider = provider1;
    }

    @Override
    public Object get()
    {
        return createInstance();
    }

    /**
     * Static creation method that returns this factory typed as a generic Factory of the adapter.
     */
    public static Factory<SystemMessageActivityAdapter> create(MembersInjector<SystemMessageActivityAdapter> membersinjector, Provider<Activity> provider, Provider<MessageRepository> provider1)
    {
        return new SystemMessageAdapterFactory(membersinjector, provider, provider1);
    }

    public SystemMessageActivityAdapter createInstance()
    {
        MembersInjector<SystemMessageActivityAdapter> membersinjector = adapterItemMembersInjector;
        Provider<Activity> provider = activityProvider;
        // The providers are consulted in this order, activity first and then repository; each may
        // hand back a new or a shared instance.
        Activity activity = provider.get();
        Provider<MessageRepository> provider1 = dagerRepositoryProvider;
        MessageRepository messagerepository = provider1.get();
        SystemMessageActivityAdapter messageactivityadapter = new SystemMessageActivityAdapter(activity, messagerepository);
        // Member injection runs only after construction, so injected members are not yet set while
        // the constructor runs.
        return MembersInjectors.injectMembers(membersinjector, messageactivityadapter);
    }

}
