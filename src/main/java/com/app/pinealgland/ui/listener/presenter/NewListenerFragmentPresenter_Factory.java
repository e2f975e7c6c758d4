/*
 * Builds NewListenerFragmentPresenter instances in the Dagger Factory style. Each get() asks
 * dataProvider and activityProvider for a value and passes both to the constructor. It then runs
 * membersInjector on the new object before returning it. When that injector is
 * NewListenerFragmentPresenter_MembersInjector, the activity reaches the presenter twice: once
 * through the constructor and again through its activity field.
 */
package com.app.pinealgland.ui.listener.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewListenerFragmentPresenter_Factory implements Factory<NewListenerFragmentPresenter> {
  private final MembersInjector<NewListenerFragmentPresenter> membersInjector;
  private final Provider<MessageRepository> dataProvider;
  private final Provider<Activity> activityProvider;

  /**
   * Each assert only fires when assertions are enabled; otherwise a null argument is stored as is.
   */
  public NewListenerFragmentPresenter_Factory(MembersInjector<NewListenerFragmentPresenter> membersInjector, Provider<MessageRepository> dataProvider, Provider<Activity> activityProvider) {	
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public NewListenerFragmentPresenter get() {  
    return MembersInjectors.injectMembers(membersInjector, new NewListenerFragmentPresenter(dataProvider.get(), activityProvider.get()));
  }

  public static Factory<NewListenerFragmentPresenter> create(MembersInjector<NewListenerFragmentPresenter> membersInjector, Provider<MessageRepository> dataProvider, Provider<Activity> activityProvider) {	  
    return new NewListenerFragmentPresenter_Factory(membersInjector, dataProvider, activityProvider);
  }
}
