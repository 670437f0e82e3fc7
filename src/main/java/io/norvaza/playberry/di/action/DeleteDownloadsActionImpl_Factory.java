/*
 * Produces DeleteDownloadsActionImpl objects for Dagger without any dependencies. One shared
 * factory comes from create(), and every get() call returns a new action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class DeleteDownloadsActionImpl_Factory implements Factory<DeleteDownloadsActionImpl> {
  @Override
  public DeleteDownloadsActionImpl get() {
    return newInstance();
  }

  public static DeleteDownloadsActionImpl_Factory create() {
    // The holder pattern defers creating the singleton until create() is first called.
    return InstanceHolder.INSTANCE;
  }

  public static DeleteDownloadsActionImpl newInstance() {
    return new DeleteDownloadsActionImpl();
  }

  private static final class InstanceHolder {
    private static final DeleteDownloadsActionImpl_Factory INSTANCE = new DeleteDownloadsActionImpl_Factory();
  }
}
