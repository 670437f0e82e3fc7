/*
 * Exposes SportMediaViewModel_Factory through the SportMediaViewModel.Factory interface,
 * forwarding each create(handle) call to the delegate's get. Its static methods wrap one new
 * adapter in an InstanceFactory, so every lookup through that provider yields the same adapter
 * object.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SportMediaViewModel_Factory_Impl implements SportMediaViewModel.Factory {
  private final SportMediaViewModel_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside this package must use the static methods
   * to obtain an adapter.
   */
  SportMediaViewModel_Factory_Impl(SportMediaViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SportMediaViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SportMediaViewModel.Factory> create(
      SportMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportMediaViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SportMediaViewModel.Factory> createFactoryProvider(
      SportMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportMediaViewModel_Factory_Impl(delegateFactory));
  }
}
