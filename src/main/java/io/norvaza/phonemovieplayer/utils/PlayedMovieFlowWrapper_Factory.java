/*
 * Supplies PlayedMovieFlowWrapper objects that need no dependencies. Every get() builds a new
 * wrapper, while create() returns one shared factory.
 */
package io.norvaza.phonemovieplayer.utils;

import dagger.internal.Factory;

public final class PlayedMovieFlowWrapper_Factory implements Factory<PlayedMovieFlowWrapper> {
  @Override
  public PlayedMovieFlowWrapper get() {
    return newInstance();
  }

  public static PlayedMovieFlowWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayedMovieFlowWrapper newInstance() {
    return new PlayedMovieFlowWrapper();
  }

  /**
   * The JVM initializes INSTANCE once, on first access to this holder, even with concurrent
   * callers.
   */
  private static final class InstanceHolder {
    private static final PlayedMovieFlowWrapper_Factory INSTANCE = new PlayedMovieFlowWrapper_Factory();
  }
}
