/*
 * Supplies FakePlayerActionImpl objects to Dagger without dependencies. create() yields one shared
 * factory, and get() returns a new object every time.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class FakePlayerActionImpl_Factory implements Factory<FakePlayerActionImpl> {
  @Override
  public FakePlayerActionImpl get() {
    // Nothing is cached, so two calls give two distinct actions.
    return newInstance();
  }

  public static FakePlayerActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FakePlayerActionImpl newInstance() {
    return new FakePlayerActionImpl();
  }

  private static final class InstanceHolder {
    private static final FakePlayerActionImpl_Factory INSTANCE = new FakePlayerActionImpl_Factory();
  }
}
