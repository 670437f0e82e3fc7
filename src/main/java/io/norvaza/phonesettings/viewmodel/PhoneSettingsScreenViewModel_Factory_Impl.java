/*
 * Adapts PhoneSettingsScreenViewModel_Factory to the view model's Factory interface, so callers
 * supply only the SavedStateHandle and create forwards to delegateFactory.get. Both static methods
 * wrap one new adapter in an InstanceFactory, whose get returns that same adapter every time.
 */
package io.norvaza.phonesettings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PhoneSettingsScreenViewModel_Factory_Impl implements PhoneSettingsScreenViewModel.Factory {
  private final PhoneSettingsScreenViewModel_Factory delegateFactory;

  PhoneSettingsScreenViewModel_Factory_Impl(PhoneSettingsScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PhoneSettingsScreenViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<PhoneSettingsScreenViewModel.Factory> create(
      PhoneSettingsScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PhoneSettingsScreenViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same result as create, but typed as dagger.internal.Provider for callers that need that type.
   */
  public static dagger.internal.Provider<PhoneSettingsScreenViewModel.Factory> createFactoryProvider(
      PhoneSettingsScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PhoneSettingsScreenViewModel_Factory_Impl(delegateFactory));
  }
}
