/*
 * Creates CastPlayerManager instances through the no-argument constructor. The factory itself
 * needs no state.
 */
package io.norvaza.phonemovieplayer.manager;

import dagger.internal.Factory;

public final class CastPlayerManager_Factory implements Factory<CastPlayerManager> {
  @Override
  public CastPlayerManager get() {
    return newInstance();
  }

  /**
   * The holder class is initialized on first access to INSTANCE, so every create() returns the
   * same factory. Its get() still builds a new manager on each call.
   */
  public static CastPlayerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastPlayerManager newInstance() {
    return new CastPlayerManager();
  }

  private static final class InstanceHolder {
    private static final CastPlayerManager_Factory INSTANCE = new CastPlayerManager_Factory();
  }
}
