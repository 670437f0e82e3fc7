/*
 * Adapts LoginScreenViewModel_Factory to the LoginScreenViewModel.Factory interface, forwarding
 * create(SavedStateHandle) to the delegate's get so the handle reaches the new view model together
 * with the provider-resolved dependencies.
 */
package io.norvaza.phonelogin.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class LoginScreenViewModel_Factory_Impl implements LoginScreenViewModel.Factory {
  private final LoginScreenViewModel_Factory delegateFactory;

  LoginScreenViewModel_Factory_Impl(LoginScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public LoginScreenViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Both builders wrap one new adapter in an InstanceFactory that hands back that same adapter on
   * each get(); only the declared Provider type differs.
   */
  public static Provider<LoginScreenViewModel.Factory> create(
      LoginScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginScreenViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<LoginScreenViewModel.Factory> createFactoryProvider(
      LoginScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new LoginScreenViewModel_Factory_Impl(delegateFactory));
  }
}
