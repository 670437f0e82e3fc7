/*
 * Supplies PlayedFakeFlowWrapper objects, which need no dependencies. Each get creates a new
 * wrapper, so the service and the fragment share one wrapper only if scoping outside this factory
 * arranges it.
 */
package io.norvaza.phonefakeplayer.utils;

import dagger.internal.Factory;

public final class PlayedFakeFlowWrapper_Factory implements Factory<PlayedFakeFlowWrapper> {
  @Override
  public PlayedFakeFlowWrapper get() {
    return newInstance();
  }

  public static PlayedFakeFlowWrapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayedFakeFlowWrapper newInstance() {
    return new PlayedFakeFlowWrapper();
  }

  private static final class InstanceHolder {
    private static final PlayedFakeFlowWrapper_Factory INSTANCE = new PlayedFakeFlowWrapper_Factory();
  }
}
