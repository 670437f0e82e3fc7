/*
 * Produces PlayMovieActionImpl objects for Dagger without dependencies. create() yields one shared
 * factory, and each get() call builds a separate action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PlayMovieActionImpl_Factory implements Factory<PlayMovieActionImpl> {
  @Override
  public PlayMovieActionImpl get() {
    return newInstance();
  }

  public static PlayMovieActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayMovieActionImpl newInstance() {
    return new PlayMovieActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * This singleton is created lazily, the first time the holder is loaded.
     */
    private static final PlayMovieActionImpl_Factory INSTANCE = new PlayMovieActionImpl_Factory();
  }
}
