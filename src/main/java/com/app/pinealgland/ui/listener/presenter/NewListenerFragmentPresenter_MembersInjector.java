/*
 * Sets the activity field of NewListenerFragmentPresenter from a held Provider<Activity>, asking
 * the provider once per injectMembers call. injectMembers throws NullPointerException for a null
 * presenter before touching the provider, while injectActivity makes the same assignment without
 * that check.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewListenerFragmentPresenter_MembersInjector implements MembersInjector<NewListenerFragmentPresenter> {
  private final Provider<Activity> activityProvider;

  public NewListenerFragmentPresenter_MembersInjector(Provider<Activity> activityProvider) {	
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<NewListenerFragmentPresenter> create(Provider<Activity> activityProvider) {	  
    return new NewListenerFragmentPresenter_MembersInjector(activityProvider);
  }

  @Override
  public void injectMembers(NewListenerFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // When called from NewListenerFragmentPresenter_Factory this runs after the constructor, so
    // this is the last write to activity during creation.
    instance.activity = activityProvider.get();
  }

  public static void injectActivity(NewListenerFragmentPresenter instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
