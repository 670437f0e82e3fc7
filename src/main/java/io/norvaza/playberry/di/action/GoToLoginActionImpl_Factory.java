/*
 * Creates GoToLoginActionImpl objects for Dagger. One stateless factory is shared through
 * create(), and each call to get() yields a separate new action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToLoginActionImpl_Factory implements Factory<GoToLoginActionImpl> {
  @Override
  public GoToLoginActionImpl get() {
    return newInstance();
  }

  public static GoToLoginActionImpl_Factory create() {
    // It is the same object on every call, because the factory keeps no fields.
    return InstanceHolder.INSTANCE;
  }

  public static GoToLoginActionImpl newInstance() {
    return new GoToLoginActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToLoginActionImpl_Factory INSTANCE = new GoToLoginActionImpl_Factory();
  }
}
