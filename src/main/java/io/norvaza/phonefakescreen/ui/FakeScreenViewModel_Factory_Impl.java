/*
 * Adapts FakeScreenViewModel_Factory to the FakeScreenViewModel.Factory interface by passing each
 * create call, with its SavedStateHandle, to the delegate's get.
 */
package io.norvaza.phonefakescreen.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FakeScreenViewModel_Factory_Impl implements FakeScreenViewModel.Factory {
  private final FakeScreenViewModel_Factory delegateFactory;

  FakeScreenViewModel_Factory_Impl(FakeScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FakeScreenViewModel create(SavedStateHandle stateHandle) {
    return delegateFactory.get(stateHandle);
  }

  /**
   * This method and createFactoryProvider differ only in the Provider type they return; each wraps
   * a new adapter in an InstanceFactory, whose get always returns that one adapter.
   */
  public static Provider<FakeScreenViewModel.Factory> create(
      FakeScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FakeScreenViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<FakeScreenViewModel.Factory> createFactoryProvider(
      FakeScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new FakeScreenViewModel_Factory_Impl(delegateFactory));
  }
}
