/*
 * Wraps LiveVLCPlayerViewModel_Factory behind LiveVLCPlayerViewModel.Factory, so callers pass just
 * a SavedStateHandle. Both static methods put one adapter instance into InstanceFactory. They
 * return it as either a javax.inject Provider or Dagger's own Provider.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LiveVLCPlayerViewModel_Factory_Impl implements LiveVLCPlayerViewModel.Factory {
  private final LiveVLCPlayerViewModel_Factory delegateFactory;

  LiveVLCPlayerViewModel_Factory_Impl(LiveVLCPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveVLCPlayerViewModel create(SavedStateHandle savedStateHandle) {
    // Forwards directly to the delegate, so a new LiveVLCPlayerViewModel is built per call.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LiveVLCPlayerViewModel.Factory> create(
      LiveVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LiveVLCPlayerViewModel.Factory> createFactoryProvider(
      LiveVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
