/*
 * Adapts SportCastViewModel_Factory to the SportCastViewModel.Factory interface by forwarding
 * create(handle) to the delegate's get. The two static methods wrap a new adapter in
 * InstanceFactory, giving a provider that returns that same adapter each time.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SportCastViewModel_Factory_Impl implements SportCastViewModel.Factory {
  private final SportCastViewModel_Factory delegateFactory;

  SportCastViewModel_Factory_Impl(SportCastViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SportCastViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SportCastViewModel.Factory> create(
      SportCastViewModel_Factory delegateFactory) {
    // Both static methods build identical providers. They differ only in whether the declared
    // return type is the javax.inject Provider or the dagger.internal Provider.
    return InstanceFactory.create(new SportCastViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SportCastViewModel.Factory> createFactoryProvider(
      SportCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportCastViewModel_Factory_Impl(delegateFactory));
  }
}
