/*
 * Wraps ApplicationModule.provideApplication() as a Factory<Application>: get() goes through
 * provideApplication(), which rejects null with a NullPointerException instead of handing it on.
 */
package com.app.pinealgland.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    // Checked only when assertions are enabled; otherwise a null module surfaces on the first
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public Application provideApplication() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Application> create(ApplicationModule module) {
      return new ApplicationFactory(module);
  }
}
