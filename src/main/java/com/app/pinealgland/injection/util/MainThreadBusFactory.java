/*
 * Builds MainThreadBus instances for injection: get() calls createMainThreadBus(), which asks
 * busProvider for a Bus and wraps it, so every call returns a fresh wrapper around whatever Bus
 * the provider yields.
 */
package com.app.pinealgland.injection.util;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainThreadBusFactory implements Factory<MainThreadBus> {
  private final Provider<Bus> busProvider;

  public MainThreadBusFactory(Provider<Bus> busProvider) {
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public MainThreadBus get() {
    return createMainThreadBus();
  }

  public MainThreadBus createMainThreadBus() {
    return new MainThreadBus(busProvider.get());
  }

  public static Factory<MainThreadBus> create(Provider<Bus> busProvider) {
      return new MainThreadBusFactory(busProvider);
  }
}
