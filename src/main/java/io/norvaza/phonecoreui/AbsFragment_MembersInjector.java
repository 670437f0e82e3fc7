/*
 * Fills an AbsFragment's login action provider and its view model factory, in that order. The
 * provider is stored as is for later lookups, and the factory is resolved once from its own
 * provider. The static methods perform each write on its own so a component can call them
 * directly.
 */
package io.norvaza.phonecoreui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsFragment_MembersInjector implements MembersInjector<AbsFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  public AbsFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
  }

  public static MembersInjector<AbsFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider) {
    return new AbsFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(AbsFragment instance) {
    injectGoToLoginAction(instance, goToLoginActionProvider);
    // get() runs here, so the factory is resolved at injection time. If that provider throws,
    // injectMembers fails after goToLoginAction has already been set.
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
  }

  public static void injectGoToLoginAction(AbsFragment instance,
      Provider<GoToLoginAction> goToLoginAction) {
    instance.goToLoginAction = goToLoginAction;
  }

  public static void injectAppViewModelFactory(AbsFragment instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }
}
