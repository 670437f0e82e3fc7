/*
 * Gives a NewSettingsFragment its injected fields from three providers. injectMembers first passes
 * the two inherited dependencies to AbsFragment_MembersInjector, then sets phoneSettingsAction
 * through the local static helper. The go-to-login action is handed over as its provider. The
 * view-model factory and the settings action are resolved with get() at injection time.
 */
package io.norvaza.phonesettings.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class NewSettingsFragment_MembersInjector implements MembersInjector<NewSettingsFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PhoneSettingsAction> phoneSettingsActionProvider;

  public NewSettingsFragment_MembersInjector(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PhoneSettingsAction> phoneSettingsActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.phoneSettingsActionProvider = phoneSettingsActionProvider;
  }

  public static MembersInjector<NewSettingsFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PhoneSettingsAction> phoneSettingsActionProvider) {
    return new NewSettingsFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, phoneSettingsActionProvider);
  }

  @Override
  public void injectMembers(NewSettingsFragment instance) {
    // The provider itself is passed, not a resolved value, so when a GoToLoginAction is actually
    // obtained is up to the receiving side.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Unlike the line above, this resolves the provider now and stores the result.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectPhoneSettingsAction(instance, phoneSettingsActionProvider.get());
  }

  /**
   * Static so callers can set the field without an injector instance. It writes the field
   * directly, so phoneSettingsAction must not be private.
   */
  public static void injectPhoneSettingsAction(NewSettingsFragment instance,
      PhoneSettingsAction phoneSettingsAction) {
    instance.phoneSettingsAction = phoneSettingsAction;
  }
}
