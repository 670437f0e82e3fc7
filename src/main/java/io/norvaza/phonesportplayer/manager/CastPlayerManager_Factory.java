/*
 * Creates CastPlayerManager objects, which need no dependencies, through a no-argument
 * constructor.
 */
package io.norvaza.phonesportplayer.manager;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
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

  // The holder class delays creating the shared factory until create() is first called and relies
  // on class initialization for thread safety; get() still returns a new manager on each call.
  private static final class InstanceHolder {
    private static final CastPlayerManager_Factory INSTANCE = new CastPlayerManager_Factory();
  }
}
