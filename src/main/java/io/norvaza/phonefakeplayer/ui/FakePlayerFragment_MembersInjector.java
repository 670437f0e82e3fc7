/*
 * Injects FakePlayerFragment in two layers. The login action and the view-model factory are set
 * through AbsFragment_MembersInjector. The fragment's own PlayedFakeFlowWrapper field is then set
 * by this class.
 */
package io.norvaza.phonefakeplayer.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonefakeplayer.utils.PlayedFakeFlowWrapper;

import javax.inject.Provider;

public final class FakePlayerFragment_MembersInjector implements MembersInjector<FakePlayerFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider;

  public FakePlayerFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playedFakeFlowWrapperProvider = playedFakeFlowWrapperProvider;
  }

  public static MembersInjector<FakePlayerFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedFakeFlowWrapper> playedFakeFlowWrapperProvider) {
    return new FakePlayerFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playedFakeFlowWrapperProvider);
  }

  @Override
  public void injectMembers(FakePlayerFragment instance) {
    // The login action is passed as the provider itself, not as a value, so
    // AbsFragment_MembersInjector decides when or whether to call get. The view-model factory on
    // the next line is resolved right away.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // The fields handled by AbsFragment_MembersInjector are filled before the fragment's own
    // field.
    injectPlayedFakeFlowWrapper(instance, playedFakeFlowWrapperProvider.get());
  }

  public static void injectPlayedFakeFlowWrapper(FakePlayerFragment instance,
      PlayedFakeFlowWrapper playedFakeFlowWrapper) {
    // Direct field write, so playedFakeFlowWrapper must stay non-private in FakePlayerFragment for
    // this access.
    instance.playedFakeFlowWrapper = playedFakeFlowWrapper;
  }
}
