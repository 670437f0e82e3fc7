/*
 * Fills the two injected fields of an AbsActivity. injectMembers resolves the view model factory
 * once from its provider and stores that value, while the login action is stored as its provider
 * so the activity looks it up on demand. The static inject methods do the same field writes and
 * can be called without an instance of this class.
 */
package io.norvaza.phonecoreui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;

import javax.inject.Provider;

public final class AbsActivity_MembersInjector implements MembersInjector<AbsActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  public AbsActivity_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
  }

  public static MembersInjector<AbsActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider) {
    return new AbsActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider);
  }

  @Override
  public void injectMembers(AbsActivity instance) {
    injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The Provider itself is stored, not its value, so no GoToLoginAction is obtained during
    // injection.
    injectGoToLoginAction(instance, goToLoginActionProvider);
  }

  public static void injectAppViewModelFactory(AbsActivity instance,
      AppViewModelFactory appViewModelFactory) {
    instance.appViewModelFactory = appViewModelFactory;
  }

  public static void injectGoToLoginAction(AbsActivity instance,
      Provider<GoToLoginAction> goToLoginAction) {
    instance.goToLoginAction = goToLoginAction;
  }
}
