/*
 * Supplies new PlayedSportFlowWrapper objects through one shared, stateless factory instance.
 */
package io.norvaza.phonesportplayer.utils;

import dagger.internal.Factory;

public final class PlayedSportFlowWrapper_Factory implements Factory<PlayedSportFlowWrapper> {
  @Override
  public PlayedSportFlowWrapper get() {
    // Nothing is cached here, so each get() returns a fresh wrapper.
    return newInstance();
  }

  public static PlayedSportFlowWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayedSportFlowWrapper newInstance() {
    return new PlayedSportFlowWrapper();
  }

  /**
   * The holder class delays creating INSTANCE until create() first touches it. JVM class
   * initialization ensures this happens once.
   */
  private static final class InstanceHolder {
    private static final PlayedSportFlowWrapper_Factory INSTANCE = new PlayedSportFlowWrapper_Factory();
  }
}
