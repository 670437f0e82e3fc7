/*
 * Produces DownloadUtilsActionImpl objects for Dagger. create() hands out one lazily made shared
 * factory, and each get() constructs a new action with no arguments.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class DownloadUtilsActionImpl_Factory implements Factory<DownloadUtilsActionImpl> {
  @Override
  public DownloadUtilsActionImpl get() {
    return newInstance();
  }

  public static DownloadUtilsActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DownloadUtilsActionImpl newInstance() {
    return new DownloadUtilsActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder class delays building this singleton until it is first used.
     */
    private static final DownloadUtilsActionImpl_Factory INSTANCE = new DownloadUtilsActionImpl_Factory();
  }
}
