/*
 * Dagger factory for ProfileStore: get pulls a DbOpenHelper from its provider and passes it to the
 * ProfileStore constructor. create is a static shortcut for the constructor.
 */
package com.app.pinealgland.data.local;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new ProfileStore on every get call; the Singleton scope comes from the ScopedProvider
 * that wraps this factory.
 */
public final class DatabaseHelperFactory implements Factory<ProfileStore> {
  private final Provider<DbOpenHelper> dbOpenHelperProvider;

  public DatabaseHelperFactory(Provider<DbOpenHelper> dbOpenHelperProvider) {
    // An assert only runs when assertions are enabled. Otherwise a null provider goes unnoticed
    // until get is called.
    assert dbOpenHelperProvider != null;
    this.dbOpenHelperProvider = dbOpenHelperProvider;
  }

  @Override
  public ProfileStore get() {
    // Each call also asks the helper provider for a helper, so whether stores share one helper
    // depends on that provider.
    return new ProfileStore(dbOpenHelperProvider.get());
  }

  public static Factory<ProfileStore> create(Provider<DbOpenHelper> dbOpenHelperProvider) {
    return new DatabaseHelperFactory(dbOpenHelperProvider);
  }
}
