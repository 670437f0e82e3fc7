/*
 * Supplies PhoneSettingsActionImpl objects to Dagger through a stateless factory. All callers
 * share one factory obtained from create(), while each get() call builds a separate new instance.
 */
package io.norvaza.playberry.di;

import dagger.internal.Factory;

public final class PhoneSettingsActionImpl_Factory implements Factory<PhoneSettingsActionImpl> {
  @Override
  public PhoneSettingsActionImpl get() {
    return newInstance();
  }

  public static PhoneSettingsActionImpl_Factory create() {
    // Returns the same shared factory on every call; sharing is harmless because the factory holds
    // no fields.
    return InstanceHolder.INSTANCE;
  }

  public static PhoneSettingsActionImpl newInstance() {
    return new PhoneSettingsActionImpl();
  }

  private static final class InstanceHolder {
    private static final PhoneSettingsActionImpl_Factory INSTANCE = new PhoneSettingsActionImpl_Factory();
  }
}
