/*
 * Injects a LoginScreenFragment from three javax.inject providers held since construction.
 * injectMembers sets the two AbsFragment members through AbsFragment_MembersInjector, then assigns
 * the phone login screen actions on the fragment itself. Only the last two providers are resolved
 * with get here.
 */
package io.norvaza.phonelogin.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginScreenFragment_MembersInjector implements MembersInjector<LoginScreenFragment> {
  // Given to AbsFragment_MembersInjector as the provider object rather than as a resolved
  // instance.
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider;

  public LoginScreenFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.phoneLoginScreenActionsProvider = phoneLoginScreenActionsProvider;
  }

  // Stores the providers without resolving any, so no action or factory exists until injectMembers
  // runs.
  public static MembersInjector<LoginScreenFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider) {
    return new LoginScreenFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, phoneLoginScreenActionsProvider);
  }

  @Override
  public void injectMembers(LoginScreenFragment instance) {
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // One get per injection; a null provider throws NullPointerException here, after the
    // base-class members have already been set.
    injectPhoneLoginScreenActions(instance, phoneLoginScreenActionsProvider.get());
  }

  // Direct field write, usable without an injector instance.
  public static void injectPhoneLoginScreenActions(LoginScreenFragment instance,
      PhoneLoginScreenActions phoneLoginScreenActions) {
    instance.phoneLoginScreenActions = phoneLoginScreenActions;
  }
}
