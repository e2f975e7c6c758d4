/*
 * Fills the presenter field of SystemMessageActivity in the Dagger MembersInjector style. The
 * Provider is held from construction and asked for a value on each injectMembers call.
 * injectMembers rejects a null activity with NullPointerException, while the static
 * injectPresenter makes the same assignment without that check.
 */
package com.app.pinealgland.ui.communicate.view;

import com.app.pinealgland.ui.communicate.presenter.SystemMessagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageActivity_MembersInjector implements MembersInjector<SystemMessageActivity> {
  private final Provider<SystemMessagePresenter> presenterProvider;

  public SystemMessageActivity_MembersInjector(Provider<SystemMessagePresenter> presenterProvider) {	
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails later, at presenterProvider.get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SystemMessageActivity> create(Provider<SystemMessagePresenter> presenterProvider) {	  
    return new SystemMessageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SystemMessageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(SystemMessageActivity instance, Provider<SystemMessagePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
