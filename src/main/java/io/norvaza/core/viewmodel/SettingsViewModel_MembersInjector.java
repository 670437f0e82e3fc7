/*
 * Supplies the dispatcher to a SettingsViewModel that already exists, the step the factory's
 * newInstance leaves out. It holds only the dispatcher provider, since the repositories all arrive
 * through the constructor.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_MembersInjector implements MembersInjector<SettingsViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SettingsViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SettingsViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SettingsViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SettingsViewModel instance) {
    // Reads the provider on each call and hands the value to the shared base-class setter.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
