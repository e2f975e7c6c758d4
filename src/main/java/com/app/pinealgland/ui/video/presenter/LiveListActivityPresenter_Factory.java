/*
 * Builds LiveListActivityPresenter instances for dependency injection. get takes a
 * MessageRepository and an Activity from their providers and calls the injected constructor. It
 * then runs the members injector on the new presenter, so dataManager is set once by the
 * constructor and again by field injection.
 */
package com.app.pinealgland.ui.video.presenter;

import android.app.Activity;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LiveListActivityPresenter_Factory implements Factory<LiveListActivityPresenter> {
  private final MembersInjector<LiveListActivityPresenter> membersInjector;
  private final Provider<MessageRepository> dataManagerProvider;
  private final Provider<Activity> activityProvider;
  
  /**
   * These asserts reject null arguments only when Java assertions are enabled.
   */
  public LiveListActivityPresenter_Factory(MembersInjector<LiveListActivityPresenter> membersInjector, Provider<MessageRepository> dataManagerProvider, Provider<Activity> activityProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public LiveListActivityPresenter get() {  
    // Each call builds a new presenter; the factory keeps no instance.
    return MembersInjectors.injectMembers(membersInjector, new LiveListActivityPresenter(dataManagerProvider.get(), activityProvider.get()));  }

  public static Factory<LiveListActivityPresenter> create(MembersInjector<LiveListActivityPresenter> membersInjector, Provider<MessageRepository> dataManagerProvider, Provider<Activity> activityProvider) {  
    return new LiveListActivityPresenter_Factory(membersInjector, dataManagerProvider, activityProvider);
  }
}
