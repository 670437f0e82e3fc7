/*
 * Fills the injectable fields of a SportPlayerFragment after the fragment has been constructed,
 * using three providers fixed at construction. injectMembers gives the login-action provider and a
 * fresh view-model factory value to AbsFragment_MembersInjector, then sets the flow wrapper field
 * itself. Whether fragments share instances depends on how each provider is scoped, because the
 * providers are consulted again on every injectMembers call.
 */
package io.norvaza.phonesportplayer.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonesportplayer.utils.PlayedSportFlowWrapper;

import javax.inject.Provider;

public final class SportPlayerFragment_MembersInjector implements MembersInjector<SportPlayerFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider;

  public SportPlayerFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playedSportFlowWrapperProvider = playedSportFlowWrapperProvider;
  }

  public static MembersInjector<SportPlayerFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedSportFlowWrapper> playedSportFlowWrapperProvider) {
    return new SportPlayerFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playedSportFlowWrapperProvider);
  }

  @Override
  public void injectMembers(SportPlayerFragment instance) {
    // Unlike the next two lines, this passes the provider object itself instead of a value
    // obtained from get().
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectPlayedSportFlowWrapper(instance, playedSportFlowWrapperProvider.get());
  }

  /**
   * Static, so a caller can set the field without a MembersInjector instance. The direct field
   * write requires playedSportFlowWrapper to be non-private and reachable from this package.
   */
  public static void injectPlayedSportFlowWrapper(SportPlayerFragment instance,
      PlayedSportFlowWrapper playedSportFlowWrapper) {
    instance.playedSportFlowWrapper = playedSportFlowWrapper;
  }
}
