/*
 * Fills the injected fields of a LoginActivity from three Dagger providers held since
 * construction. injectMembers first sets the two fields inherited from the AbsActivity base
 * through AbsActivity_MembersInjector, then sets the activity's own screen-actions field. The
 * view-model factory and the screen actions are resolved with get() at injection time, while the
 * go-to-login action is handed over as the Provider itself.
 */
package io.norvaza.phonelogin.ui.activity;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.PhoneLoginScreenActions;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider;

  public LoginActivity_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.phoneLoginScreenActionsProvider = phoneLoginScreenActionsProvider;
  }

  /**
   * Static entry point returning the injector typed as MembersInjector; it adds no logic over the
   * constructor.
   */
  public static MembersInjector<LoginActivity> create(Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<PhoneLoginScreenActions> phoneLoginScreenActionsProvider) {
    return new LoginActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, phoneLoginScreenActionsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The Provider itself is stored rather than a resolved value, so resolving the action is left
    // to the activity.
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    injectPhoneLoginScreenActions(instance, phoneLoginScreenActionsProvider.get());
  }

  /**
   * Writes the field directly, so LoginActivity.phoneLoginScreenActions must be visible in this
   * package; a null argument is stored as is.
   */
  public static void injectPhoneLoginScreenActions(LoginActivity instance,
      PhoneLoginScreenActions phoneLoginScreenActions) {
    instance.phoneLoginScreenActions = phoneLoginScreenActions;
  }
}
