/*
 * Provides the MessageApi from ApplicationModule.provideDataStore(); this factory does not cache,
 * so every get() runs MessageApi.ServiceCreator.create() again through the module, and a null
 * result becomes a NullPointerException.
 */
package com.app.pinealgland.injection.module;

import com.app.pinealgland.data.api.MessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataStoreFactory implements Factory<MessageApi> {
  private final ApplicationModule module;

  public DataStoreFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageApi get() {
    return provideDataStore();
  }

  public MessageApi provideDataStore() {
    return Preconditions.checkNotNull(module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageApi> create(ApplicationModule module) {
      return new DataStoreFactory(module);
  }
}
