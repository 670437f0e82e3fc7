/*
 * Adapts ProfileScreenViewModel_Factory to the ProfileScreenViewModel.Factory interface, so
 * callers supply only the SavedStateHandle and the repositories come from the delegate.
 */
package io.norvaza.phoneprofiles.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProfileScreenViewModel_Factory_Impl implements ProfileScreenViewModel.Factory {
  private final ProfileScreenViewModel_Factory delegateFactory;

  ProfileScreenViewModel_Factory_Impl(ProfileScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProfileScreenViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  // Both create and createFactoryProvider wrap one new instance in InstanceFactory, so the
  // returned provider always yields that same object; they differ only in the Provider type
  // returned.
  public static Provider<ProfileScreenViewModel.Factory> create(
      ProfileScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileScreenViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ProfileScreenViewModel.Factory> createFactoryProvider(
      ProfileScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProfileScreenViewModel_Factory_Impl(delegateFactory));
  }
}
