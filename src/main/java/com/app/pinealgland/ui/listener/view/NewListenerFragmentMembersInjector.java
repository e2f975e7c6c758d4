/*
 * Dagger members injector that fills the fragment's three injected fields (presenter, Otto bus and
 * activity) from providers. The constructor asserts that each provider is non-null, which only
 * takes effect when assertions are enabled. injectMembers rejects a null fragment with
 * NullPointerException and then calls each provider once. Each static inject method sets a single
 * field from its provider.
 */
package com.app.pinealgland.ui.listener.view;

import android.app.Activity;

import com.app.pinealgland.ui.listener.presenter.NewListenerFragmentPresenter;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewListenerFragmentMembersInjector implements MembersInjector<NewListenerFragment> {
  private final Provider<NewListenerFragmentPresenter> presenterProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Activity> activityProvider;

  public NewListenerFragmentMembersInjector(
      Provider<NewListenerFragmentPresenter> presenterProvider, Provider<Bus> busProvider, Provider<Activity> activityProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static MembersInjector<NewListenerFragment> create(Provider<NewListenerFragmentPresenter> presenterProvider, Provider<Bus> busProvider, Provider<Activity> activityProvider) {  
      return new NewListenerFragmentMembersInjector(presenterProvider, busProvider, activityProvider);
  }

  @Override
  public void injectMembers(NewListenerFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A value is fetched from each provider on every call, so whether instances are shared depends
    // on each provider's scope.
    instance.presenter = presenterProvider.get();
    instance.eventBus = busProvider.get();
    instance.activity = activityProvider.get();
  }

  public static void injectPresenter(NewListenerFragment instance, Provider<NewListenerFragmentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectBus(NewListenerFragment instance, Provider<Bus> busProvider) {
    instance.eventBus = busProvider.get();
  }

  public static void injectActivity(NewListenerFragment instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }
}
