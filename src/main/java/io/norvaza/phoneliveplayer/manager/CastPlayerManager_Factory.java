/*
 * Builds CastPlayerManager instances, which take no dependencies. Because of that, only one
 * factory object is needed, and create() always returns it.
 */
package io.norvaza.phoneliveplayer.manager;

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
   * The holder class defers creating the single factory until create() is first called. Each get()
   * still constructs a new CastPlayerManager.
   */
  private static final class InstanceHolder {
    private static final CastPlayerManager_Factory INSTANCE = new CastPlayerManager_Factory();
  }
}
