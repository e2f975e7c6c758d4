/*
 * Injects MainActivity's bus. injectMembers checks the instance and then sets the field from the
 * provider; the static injectBus does the same without the null check.
 */
package com.app.pinealgland.activity;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the bus field on MainActivity; nothing else of it is injected.
 */
public final class MainActivityBusInjector implements MembersInjector<MainActivity> {
    private final Provider<Bus> busProvider;

    public MainActivityBusInjector(Provider<Bus> busProvider) {
        // assert only checks when assertions are enabled. Otherwise a null provider fails at the
        // first injection.
        assert busProvider != null;
        this.busProvider = busProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<Bus> busProvider) {
        return new MainActivityBusInjector(busProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get once per injection, so whether instances are shared depends on the provider.
        instance.bus = busProvider.get();
    }

    public static void injectBus(MainActivity instance, Provider<Bus> busProvider) {
        instance.bus = busProvider.get();
    }
}
