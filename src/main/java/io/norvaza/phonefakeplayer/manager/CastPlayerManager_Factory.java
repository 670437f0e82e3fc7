/*
 * Supplies CastPlayerManager objects, which need no dependencies. Each get builds a new manager,
 * while create always hands back the one shared factory.
 */
package io.norvaza.phonefakeplayer.manager;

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
   * Holder class, so the single factory is made only when create first touches it.
   */
  private static final class InstanceHolder {
    private static final CastPlayerManager_Factory INSTANCE = new CastPlayerManager_Factory();
  }
}
