/*
 * Provides PhoneLoginScreenActionsImpl objects to Dagger. A single stateless factory is shared
 * through create(), and each get() constructs a new action without arguments.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PhoneLoginScreenActionsImpl_Factory implements Factory<PhoneLoginScreenActionsImpl> {
  @Override
  public PhoneLoginScreenActionsImpl get() {
    // A new object is made on each call, so callers never share an action through this method.
    return newInstance();
  }

  public static PhoneLoginScreenActionsImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneLoginScreenActionsImpl newInstance() {
    return new PhoneLoginScreenActionsImpl();
  }

  private static final class InstanceHolder {
    private static final PhoneLoginScreenActionsImpl_Factory INSTANCE = new PhoneLoginScreenActionsImpl_Factory();
  }
}
