/*
 * Exposes LivePlayerViewModel_Factory as LivePlayerViewModel.Factory, so callers only supply the
 * SavedStateHandle. Each static method builds one adapter and wraps it in InstanceFactory. Every
 * get() on the result returns that same adapter.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LivePlayerViewModel_Factory_Impl implements LivePlayerViewModel.Factory {
  private final LivePlayerViewModel_Factory delegateFactory;

  LivePlayerViewModel_Factory_Impl(LivePlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LivePlayerViewModel create(SavedStateHandle savedStateHandle) {
    // A fresh view model is built on each call; nothing here caches it.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LivePlayerViewModel.Factory> create(
      LivePlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LivePlayerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LivePlayerViewModel.Factory> createFactoryProvider(
      LivePlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LivePlayerViewModel_Factory_Impl(delegateFactory));
  }
}
