/*
 * Supplies the Context returned by ActivityModule.provideContext(): get() delegates to
 * provideContext(), which calls the module and throws a NullPointerException with a fixed message
 * if the module returned null.
 */
package com.app.pinealgland.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ActivityContextFactory(ActivityModule module) {
    // The assert runs only when Java assertions are enabled, so without them a null module fails
    // only on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ActivityModule module) {
      return new ActivityContextFactory(module);
  }
}
