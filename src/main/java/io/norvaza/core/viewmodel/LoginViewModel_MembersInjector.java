/*
 * Injects the dispatcher into an already constructed LoginViewModel by delegating to the base
 * class injector, the same step LoginViewModel_Factory.get() applies right after construction.
 */
package io.norvaza.core.viewmodel;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public LoginViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<LoginViewModel> create(Provider<Dispatchers> dispatcherProvider) {
    return new LoginViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // The provider is queried on each injection call.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
