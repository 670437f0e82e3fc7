/*
 * Adapts FakeCastViewModel_Factory to the FakeCastViewModel.Factory interface. Each create(handle)
 * call forwards to the delegate's get.
 */
package io.norvaza.phonefakeplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FakeCastViewModel_Factory_Impl implements FakeCastViewModel.Factory {
  private final FakeCastViewModel_Factory delegateFactory;

  FakeCastViewModel_Factory_Impl(FakeCastViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FakeCastViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Both static builders wrap one adapter in an InstanceFactory, so the returned provider gives
   * back that same adapter every time. They differ only in the Provider type they return.
   */
  public static Provider<FakeCastViewModel.Factory> create(FakeCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FakeCastViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FakeCastViewModel.Factory> createFactoryProvider(FakeCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FakeCastViewModel_Factory_Impl(delegateFactory));
  }
}
