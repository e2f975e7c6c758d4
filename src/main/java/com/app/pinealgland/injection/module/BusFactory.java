/*
 * Hands out the module's Bus through provideBus(); the @Singleton scope belongs to the binding,
 * not this class, so each get() here calls module.provideBus(), which builds a new Bus.
 */
package com.app.pinealgland.injection.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BusFactory implements Factory<Bus> {
  private final ApplicationModule module;

  public BusFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus();
  }

  public Bus provideBus() {
    return Preconditions.checkNotNull(module.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Bus> create(ApplicationModule module) {
      return new BusFactory(module);
  }
}
