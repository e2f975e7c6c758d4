/*
 * Dagger factory for DbOpenHelper. get takes a Context from its provider, constructs the helper
 * with it, and then injects the helper's members before returning it. create is a static shortcut
 * for the constructor.
 */
package com.app.pinealgland.data.local;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new DbOpenHelper on every get call from the application context, then runs member
 * injection on it.
 */
public final class DbOpenHelperFactory implements Factory<DbOpenHelper> {
  /**
   * Fills the helper's injected fields after the helper is constructed.
   */
  private final MembersInjector<DbOpenHelper> membersInjector;
  private final Provider<Context> contextProvider;

  public DbOpenHelperFactory(MembersInjector<DbOpenHelper> membersInjector, Provider<Context> contextProvider) {
    // The asserts run only when assertions are enabled, so null arguments are otherwise accepted
    // here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DbOpenHelper get() {
    // The helper is constructed first and injected second, so injected fields are not yet set
    // inside the DbOpenHelper constructor.
    return MembersInjectors.injectMembers(membersInjector, new DbOpenHelper(contextProvider.get()));
  }

  public static Factory<DbOpenHelper> create(MembersInjector<DbOpenHelper> membersInjector, Provider<Context> contextProvider) {
    return new DbOpenHelperFactory(membersInjector, contextProvider);
  }
}
