/*
 * Creates CastPlayerManager through its no-argument constructor. The factory holds no state, so
 * create() always returns one shared factory.
 */
package io.norvaza.phonetvshowplayer.manager;

import dagger.internal.Factory;

public final class CastPlayerManager_Factory implements Factory<CastPlayerManager> {
  @Override
  public CastPlayerManager get() {
    return newInstance();
  }

  public static CastPlayerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CastPlayerManager newInstance() {
    return new CastPlayerManager();
  }

  /**
   * The shared factory is not built until create() first reads this holder.
   */
  private static final class InstanceHolder {
    private static final CastPlayerManager_Factory INSTANCE = new CastPlayerManager_Factory();
  }
}
