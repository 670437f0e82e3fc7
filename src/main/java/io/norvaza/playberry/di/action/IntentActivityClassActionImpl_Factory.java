/*
 * Supplies IntentActivityClassActionImpl objects to Dagger without dependencies. One shared
 * factory comes from create(), and every get() call constructs a separate action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class IntentActivityClassActionImpl_Factory implements Factory<IntentActivityClassActionImpl> {
  @Override
  public IntentActivityClassActionImpl get() {
    return newInstance();
  }

  public static IntentActivityClassActionImpl_Factory create() {
    // The factory is reused because it has no state; only its products are new.
    return InstanceHolder.INSTANCE;
  }

  public static IntentActivityClassActionImpl newInstance() {
    return new IntentActivityClassActionImpl();
  }

  private static final class InstanceHolder {
    private static final IntentActivityClassActionImpl_Factory INSTANCE = new IntentActivityClassActionImpl_Factory();
  }
}
