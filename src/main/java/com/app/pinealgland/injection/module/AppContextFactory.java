/*
 * Exposes ApplicationModule.provideApplicationContext() as a Context factory; with the module
 * shown, that is the Application passed to its constructor, and a null one fails the non-null
 * check in provideContext().
 */
package com.app.pinealgland.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public AppContextFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ApplicationModule module) {
      return new AppContextFactory(module);
  }
}
