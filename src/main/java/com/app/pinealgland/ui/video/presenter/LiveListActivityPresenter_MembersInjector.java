/*
 * Performs field injection on LiveListActivityPresenter, filling its package-visible dataManager
 * field from the provider held since construction.
 */
package com.app.pinealgland.ui.video.presenter;

import com.app.pinealgland.data.MessageRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveListActivityPresenter_MembersInjector implements MembersInjector<LiveListActivityPresenter> {
  private final Provider<MessageRepository> dataManagerProvider;
  
  public LiveListActivityPresenter_MembersInjector(Provider<MessageRepository> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LiveListActivityPresenter> create(Provider<MessageRepository> dataManagerProvider) {  
    return new LiveListActivityPresenter_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LiveListActivityPresenter instance) {  
    // A null instance is rejected with NullPointerException before the provider is asked;
    // otherwise the provider is asked once per call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Static form of the same assignment, with the provider passed in and no null check on the
   * instance.
   */
  public static void injectDataManager(LiveListActivityPresenter instance, Provider<MessageRepository> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
