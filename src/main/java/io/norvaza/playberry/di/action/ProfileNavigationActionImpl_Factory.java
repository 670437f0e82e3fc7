/*
 * Produces ProfileNavigationActionImpl objects for Dagger without dependencies. create() hands out
 * one shared stateless factory, and each get() call constructs a separate new action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class ProfileNavigationActionImpl_Factory implements Factory<ProfileNavigationActionImpl> {
  @Override
  public ProfileNavigationActionImpl get() {
    return newInstance();
  }

  public static ProfileNavigationActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProfileNavigationActionImpl newInstance() {
    return new ProfileNavigationActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * This is built on the first access to InstanceHolder, so it is lazy and thread-safe through
     * class initialization.
     */
    private static final ProfileNavigationActionImpl_Factory INSTANCE = new ProfileNavigationActionImpl_Factory();
  }
}
