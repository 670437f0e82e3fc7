/*
 * Produces GoToHomeActionImpl objects for Dagger without dependencies. create() hands out a single
 * lazily built factory, and get() constructs a new action per call.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToHomeActionImpl_Factory implements Factory<GoToHomeActionImpl> {
  @Override
  public GoToHomeActionImpl get() {
    return newInstance();
  }

  public static GoToHomeActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToHomeActionImpl newInstance() {
    return new GoToHomeActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * Class initialization makes this singleton lazy and thread-safe.
     */
    private static final GoToHomeActionImpl_Factory INSTANCE = new GoToHomeActionImpl_Factory();
  }
}
