/*
 * Dagger members injector that fills NewMessageFragment's bus field from an Otto Bus provider.
 * This happens either through injectMembers on a given instance or through the static injectBus
 * helper. Each call takes a fresh get() from the provider.
 */
package com.app.pinealgland.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewMessageFragment_MembersInjector implements MembersInjector<NewMessageFragment> {
  private final Provider<Bus> busProvider;

  public NewMessageFragment_MembersInjector(Provider<Bus> busProvider) {  
    // assert only runs when assertions are enabled, so a null provider normally gets past this
    // line and fails at the first get().
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  public static MembersInjector<NewMessageFragment> create(Provider<Bus> busProvider) {  
      return new NewMessageFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(NewMessageFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bus = busProvider.get();
  }

  /**
   * Unlike injectMembers, there is no null check on the instance, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectBus(NewMessageFragment instance, Provider<Bus> busProvider) {  
    instance.bus = busProvider.get();
  }
}
