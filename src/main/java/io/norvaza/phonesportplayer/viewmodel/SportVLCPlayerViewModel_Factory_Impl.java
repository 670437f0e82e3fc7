/*
 * Presents SportVLCPlayerViewModel_Factory as SportVLCPlayerViewModel.Factory by passing each
 * create(handle) straight to the delegate's get. The static creators wrap a single new adapter in
 * InstanceFactory, so repeated provider lookups return that adapter instead of building another.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SportVLCPlayerViewModel_Factory_Impl implements SportVLCPlayerViewModel.Factory {
  private final SportVLCPlayerViewModel_Factory delegateFactory;

  SportVLCPlayerViewModel_Factory_Impl(SportVLCPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SportVLCPlayerViewModel create(SavedStateHandle savedStateHandle) {
    // The adapter keeps no state of its own; the delegate fetches its dependencies from its
    // providers on each call.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SportVLCPlayerViewModel.Factory> create(
      SportVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Returns the same kind of provider as create, typed as dagger.internal.Provider instead of
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider<SportVLCPlayerViewModel.Factory> createFactoryProvider(
      SportVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
