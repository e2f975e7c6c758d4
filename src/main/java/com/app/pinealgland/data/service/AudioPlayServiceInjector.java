/*
 * Dagger members injector that fills AudioPlayService.eventBus from a MainThreadBus provider.
 * injectMembers casts its Object target to AudioPlayService, so a target of any other type fails
 * with a ClassCastException.
 */
package com.app.pinealgland.data.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.app.pinealgland.injection.util.MainThreadBus;

public final class AudioPlayServiceInjector implements MembersInjector {
  private final Provider<MainThreadBus> provider;

  @Override
  public void injectMembers(Object target) {
    this.injectService((AudioPlayService) target);
  }

  public AudioPlayServiceInjector(Provider<MainThreadBus> eventBusProvider) {

    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // provider.get.
    assert eventBusProvider != null;
    this.provider = eventBusProvider;
  }

  public static MembersInjector<AudioPlayService> create(Provider<MainThreadBus> eventBusProvider) {

    return new AudioPlayServiceInjector(eventBusProvider);
  }

  public void injectService(AudioPlayService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

    instance.eventBus = provider.get();
  }

  public static void injectServiceWith(AudioPlayService instance, Provider<MainThreadBus> eventBusProvider) {

    instance.eventBus = eventBusProvider.get();
  }
}
