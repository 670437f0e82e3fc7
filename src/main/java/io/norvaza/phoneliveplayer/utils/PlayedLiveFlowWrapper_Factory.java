/*
 * Supplies PlayedLiveFlowWrapper, which takes no dependencies, so one shared factory serves every
 * request.
 */
package io.norvaza.phoneliveplayer.utils;

import dagger.internal.Factory;

public final class PlayedLiveFlowWrapper_Factory implements Factory<PlayedLiveFlowWrapper> {
  @Override
  public PlayedLiveFlowWrapper get() {
    // The factory is shared, but each get() still builds a new wrapper.
    return newInstance();
  }

  public static PlayedLiveFlowWrapper_Factory create() {
    // The holder class is loaded on first use, so the single factory is created lazily without
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static PlayedLiveFlowWrapper newInstance() {
    return new PlayedLiveFlowWrapper();
  }

  private static final class InstanceHolder {
    private static final PlayedLiveFlowWrapper_Factory INSTANCE = new PlayedLiveFlowWrapper_Factory();
  }
}
