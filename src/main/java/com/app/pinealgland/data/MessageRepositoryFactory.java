/*
 * Holds one provider for each MessageRepository dependency and builds a new repository from fresh
 * provider lookups each time get() is called. The static create() is the entry point that wires
 * the four providers in.
 */
package com.app.pinealgland.data;

import com.app.pinealgland.data.api.MessageApi;
import com.app.pinealgland.data.local.PreferenceHelper;
import com.app.pinealgland.data.local.ProfileStore;
import com.app.pinealgland.injection.util.MainThreadBus;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new MessageRepository on every get() call. The Singleton scope must be applied by
 * whatever caches this factory.
 */
public final class MessageRepositoryFactory implements Factory {
    private final javax.inject.Provider<MessageApi> apiProvider;
    private final javax.inject.Provider<PreferenceHelper> preferenceProvider;
    private final javax.inject.Provider<ProfileStore> localProvider;
    private final javax.inject.Provider<MainThreadBus> utilProvider;

    public MessageRepositoryFactory(Provider<MessageApi> apiProvider, Provider<PreferenceHelper> preferenceProvider, Provider<ProfileStore> localProvider, Provider<MainThreadBus> utilProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails with a NullPointerException at the first get().
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert preferenceProvider != null;
        this.preferenceProvider = preferenceProvider;
        assert localProvider != null;
        this.localProvider = localProvider;
        assert utilProvider != null;
        this.utilProvider = utilProvider;
    }

    /**
     * Calls each provider once per repository, in the constructor's api, preference, profile
     * store, bus order.
     */
    public MessageRepository createRepository() {
        return new MessageRepository(apiProvider.get(), preferenceProvider.get(), localProvider.get(), utilProvider.get());
    }

    /**
     * Returns the raw-typed factory viewed as Factory<MessageRepository>, so callers get typed
     * access while get() itself returns Object.
     */
    public static Factory<MessageRepository> create(javax.inject.Provider<MessageApi> apiProvider, javax.inject.Provider<PreferenceHelper> preferenceProvider,
                                              javax.inject.Provider<com.app.pinealgland.data.local.ProfileStore> localProvider,
                                              javax.inject.Provider<com.app.pinealgland.injection.util.MainThreadBus> utilProvider) {
        return new MessageRepositoryFactory(apiProvider, preferenceProvider, localProvider, utilProvider);
    }

    @Override
    public Object get() {
        return createRepository();
    }
}
