/*
 * Dagger factory that builds a new PreferenceHelper on each get call, using the context its
 * provider supplies. The factory itself keeps no instance.
 */
package com.app.pinealgland.data.local;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PreferenceHelperFactory implements Factory<PreferenceHelper> {
    private final Provider<Context> contextProvider;

    public PreferenceHelperFactory(Provider<Context> contextProvider) {
        // This check only runs when Java assertions are enabled. Otherwise a null provider only
        // fails later, at get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PreferenceHelper get() {
        return new PreferenceHelper(contextProvider.get());
    }

    public static Factory<PreferenceHelper> create(Provider<Context> contextProvider) {
        return new PreferenceHelperFactory(contextProvider);
    }
}
