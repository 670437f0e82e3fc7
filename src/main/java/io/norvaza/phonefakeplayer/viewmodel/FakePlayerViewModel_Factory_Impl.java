/*
 * Exposes FakePlayerViewModel_Factory through the FakePlayerViewModel.Factory interface.
 * create(handle) forwards to the delegate's get, which looks up a FakePlayerManager from its
 * provider each time.
 */
package io.norvaza.phonefakeplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FakePlayerViewModel_Factory_Impl implements FakePlayerViewModel.Factory {
  private final FakePlayerViewModel_Factory delegateFactory;

  FakePlayerViewModel_Factory_Impl(FakePlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FakePlayerViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<FakePlayerViewModel.Factory> create(
      FakePlayerViewModel_Factory delegateFactory) {
    // InstanceFactory holds this single adapter, so every get on the returned provider gives back
    // the same object.
    return InstanceFactory.create(new FakePlayerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FakePlayerViewModel.Factory> createFactoryProvider(
      FakePlayerViewModel_Factory delegateFactory) {
    // The same adapter, wrapped the same way, typed as dagger.internal.Provider for callers that
    // need that type.
    return InstanceFactory.create(new FakePlayerViewModel_Factory_Impl(delegateFactory));
  }
}
