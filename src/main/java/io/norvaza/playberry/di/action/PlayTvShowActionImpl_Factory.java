/*
 * Creates PlayTvShowActionImpl objects for Dagger without dependencies. create() returns a single
 * lazily built factory, and get() constructs a fresh action per call.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PlayTvShowActionImpl_Factory implements Factory<PlayTvShowActionImpl> {
  @Override
  public PlayTvShowActionImpl get() {
    // Nothing is cached here; repeated calls give distinct objects.
    return newInstance();
  }

  public static PlayTvShowActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayTvShowActionImpl newInstance() {
    return new PlayTvShowActionImpl();
  }

  private static final class InstanceHolder {
    private static final PlayTvShowActionImpl_Factory INSTANCE = new PlayTvShowActionImpl_Factory();
  }
}
