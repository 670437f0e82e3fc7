/*
 * Fills the injected fields of an AuthOnTvFragment from three Dagger providers kept since
 * construction. injectMembers sets the go-to-login action and the view-model factory declared on
 * the AbsFragment base through AbsFragment_MembersInjector, then sets the fragment's own screen
 * action, so base fields are written before the subclass field.
 */
package io.norvaza.phonelogin.ui.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.AuthOnTvScreenAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class AuthOnTvFragment_MembersInjector implements MembersInjector<AuthOnTvFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<AuthOnTvScreenAction> authOnTvScreenActionProvider;

  public AuthOnTvFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<AuthOnTvScreenAction> authOnTvScreenActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.authOnTvScreenActionProvider = authOnTvScreenActionProvider;
  }

  public static MembersInjector<AuthOnTvFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<AuthOnTvScreenAction> authOnTvScreenActionProvider) {
    return new AuthOnTvFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, authOnTvScreenActionProvider);
  }

  @Override
  public void injectMembers(AuthOnTvFragment instance) {
    // The Provider itself is stored rather than a resolved value, leaving resolution to the
    // fragment; the other two fields are resolved with get() during injection.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectAuthOnTvScreenAction(instance, authOnTvScreenActionProvider.get());
  }

  /**
   * Assigns the field directly, which requires AuthOnTvFragment.authOnTvScreenAction to be visible
   * in this package.
   */
  public static void injectAuthOnTvScreenAction(AuthOnTvFragment instance,
      AuthOnTvScreenAction authOnTvScreenAction) {
    instance.authOnTvScreenAction = authOnTvScreenAction;
  }
}
