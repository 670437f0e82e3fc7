/*
 * Adapts AuthOnTvViewModel_Factory to the AuthOnTvViewModel.Factory interface, so callers create
 * the view model with only a SavedStateHandle; create forwards it to the delegate's get.
 */
package io.norvaza.phonelogin.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class AuthOnTvViewModel_Factory_Impl implements AuthOnTvViewModel.Factory {
  private final AuthOnTvViewModel_Factory delegateFactory;

  AuthOnTvViewModel_Factory_Impl(AuthOnTvViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthOnTvViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Both static builders wrap one new adapter in an InstanceFactory, which returns that same
   * adapter on every get(); they differ only in the declared Provider type.
   */
  public static Provider<AuthOnTvViewModel.Factory> create(
      AuthOnTvViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AuthOnTvViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<AuthOnTvViewModel.Factory> createFactoryProvider(
      AuthOnTvViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AuthOnTvViewModel_Factory_Impl(delegateFactory));
  }
}
