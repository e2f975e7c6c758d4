/*
 * Supplies the Activity held by an ActivityModule; get() and provideActivity() return the same
 * value, and a null from the module becomes a NullPointerException rather than reaching injected
 * code.
 */
package com.app.pinealgland.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityProvideFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityProvideFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Nothing is cached here, so every get() on the returned factory asks the module again.
   */
  public static Factory<Activity> create(ActivityModule module) {
      return new ActivityProvideFactory(module);
  }
}
