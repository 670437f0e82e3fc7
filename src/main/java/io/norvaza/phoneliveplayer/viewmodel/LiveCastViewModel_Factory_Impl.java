/*
 * Adapts LiveCastViewModel_Factory to LiveCastViewModel.Factory, so callers create the view model
 * by passing only a SavedStateHandle. Both static methods wrap one new adapter in InstanceFactory,
 * which returns that same adapter from every get(). The two methods differ only in the Provider
 * type they return.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LiveCastViewModel_Factory_Impl implements LiveCastViewModel.Factory {
  private final LiveCastViewModel_Factory delegateFactory;

  LiveCastViewModel_Factory_Impl(LiveCastViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveCastViewModel create(SavedStateHandle savedStateHandle) {
    // Forwards straight to the wrapped factory with no caching, so each call yields a new view
    // model.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LiveCastViewModel.Factory> create(
      LiveCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveCastViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LiveCastViewModel.Factory> createFactoryProvider(
      LiveCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveCastViewModel_Factory_Impl(delegateFactory));
  }
}
