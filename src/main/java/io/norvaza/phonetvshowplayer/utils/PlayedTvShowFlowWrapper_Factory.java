/*
 * Supplies PlayedTvShowFlowWrapper objects through Dagger's Factory interface; one shared factory
 * instance hands out a fresh wrapper on each get call.
 */
package io.norvaza.phonetvshowplayer.utils;

import dagger.internal.Factory;

public final class PlayedTvShowFlowWrapper_Factory implements Factory<PlayedTvShowFlowWrapper> {
  @Override
  public PlayedTvShowFlowWrapper get() {
    return newInstance();
  }

  public static PlayedTvShowFlowWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayedTvShowFlowWrapper newInstance() {
    return new PlayedTvShowFlowWrapper();
  }

  /**
   * Holder class delays building the shared factory until create first reads INSTANCE, using the
   * JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final PlayedTvShowFlowWrapper_Factory INSTANCE = new PlayedTvShowFlowWrapper_Factory();
  }
}
