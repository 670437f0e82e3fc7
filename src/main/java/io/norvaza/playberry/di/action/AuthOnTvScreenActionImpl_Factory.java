/*
 * Hands out AuthOnTvScreenActionImpl objects for Dagger: create() returns one lazily built shared
 * factory, and get() constructs a new action each time.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class AuthOnTvScreenActionImpl_Factory implements Factory<AuthOnTvScreenActionImpl> {
  @Override
  public AuthOnTvScreenActionImpl get() {
    return newInstance();
  }

  public static AuthOnTvScreenActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AuthOnTvScreenActionImpl newInstance() {
    return new AuthOnTvScreenActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes this holder only on the first access to INSTANCE, so the factory is
     * created lazily and only once, even across threads.
     */
    private static final AuthOnTvScreenActionImpl_Factory INSTANCE = new AuthOnTvScreenActionImpl_Factory();
  }
}
