/*
 * Produces GoToSpeedTestActionImpl objects for Dagger. create() returns a single shared factory
 * that is built lazily, and get() creates a fresh action each time with no arguments.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToSpeedTestActionImpl_Factory implements Factory<GoToSpeedTestActionImpl> {
  @Override
  public GoToSpeedTestActionImpl get() {
    return newInstance();
  }

  public static GoToSpeedTestActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToSpeedTestActionImpl newInstance() {
    return new GoToSpeedTestActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * Initialized when InstanceHolder is first touched, which happens once.
     */
    private static final GoToSpeedTestActionImpl_Factory INSTANCE = new GoToSpeedTestActionImpl_Factory();
  }
}
