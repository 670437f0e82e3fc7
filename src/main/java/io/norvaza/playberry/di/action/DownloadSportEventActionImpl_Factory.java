/*
 * Supplies DownloadSportEventActionImpl objects to Dagger with no dependencies. A single shared
 * factory comes from create(), and get() builds a separate action on each call.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class DownloadSportEventActionImpl_Factory implements Factory<DownloadSportEventActionImpl> {
  @Override
  public DownloadSportEventActionImpl get() {
    return newInstance();
  }

  public static DownloadSportEventActionImpl_Factory create() {
    // The same factory is returned each time, because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static DownloadSportEventActionImpl newInstance() {
    return new DownloadSportEventActionImpl();
  }

  private static final class InstanceHolder {
    private static final DownloadSportEventActionImpl_Factory INSTANCE = new DownloadSportEventActionImpl_Factory();
  }
}
