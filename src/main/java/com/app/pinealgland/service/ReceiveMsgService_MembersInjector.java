/*
 * Dagger member injector: injectMembers, or the static injectEventDispatcher, puts a MainThreadBus
 * from the provider into the service's eventDispatcher field.
 */
package com.app.pinealgland.service;

import com.app.pinealgland.injection.util.MainThreadBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReceiveMsgService_MembersInjector implements MembersInjector<ReceiveMsgService> {
  private final Provider<MainThreadBus> eventDispatcherProvider;

  public ReceiveMsgService_MembersInjector(Provider<MainThreadBus> eventDispatcherProvider) {
    // The assert checks only when Java assertions are enabled. Otherwise a null provider is
    // accepted and fails later, when get is called.
    assert eventDispatcherProvider != null;
    this.eventDispatcherProvider = eventDispatcherProvider;
  }

  public static MembersInjector<ReceiveMsgService> create(Provider<MainThreadBus> eventDispatcherProvider) {
    return new ReceiveMsgService_MembersInjector(eventDispatcherProvider);
  }

  @Override
  public void injectMembers(ReceiveMsgService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether services share one bus depends on the
    // provider.
    instance.eventDispatcher = eventDispatcherProvider.get();
  }

  public static void injectEventDispatcher(ReceiveMsgService instance, Provider<MainThreadBus> eventDispatcherProvider) {
    // Unlike injectMembers, this method does not check the instance for null.
    instance.eventDispatcher = eventDispatcherProvider.get();
  }
}
