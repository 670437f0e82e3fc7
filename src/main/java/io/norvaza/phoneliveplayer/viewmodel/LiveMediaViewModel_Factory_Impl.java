/*
 * Lets callers create a LiveMediaViewModel through LiveMediaViewModel.Factory by passing only a
 * SavedStateHandle. The adapter holds the multi-dependency factory and forwards each create call
 * to it. The static methods wrap a single adapter in InstanceFactory, so the graph shares it.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LiveMediaViewModel_Factory_Impl implements LiveMediaViewModel.Factory {
  private final LiveMediaViewModel_Factory delegateFactory;

  LiveMediaViewModel_Factory_Impl(LiveMediaViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LiveMediaViewModel create(SavedStateHandle savedStateHandle) {
    // Only the handle comes from the caller; the wrapped factory resolves the other three
    // dependencies itself.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<LiveMediaViewModel.Factory> create(
      LiveMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveMediaViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LiveMediaViewModel.Factory> createFactoryProvider(
      LiveMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LiveMediaViewModel_Factory_Impl(delegateFactory));
  }
}
