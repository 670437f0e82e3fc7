/*
 * Fills the injectable fields of a PlayerActivity from three providers. The two fields declared on
 * its base activity are set through that base class's injector, and networkChecker is set here
 * directly. The injector is built once through create, and injectMembers is then called for each
 * activity instance.
 */
package io.norvaza.playberry.ui.activity.newplayer;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public PlayerActivity_MembersInjector(Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new PlayerActivity_MembersInjector(appViewModelFactoryProvider, goToLoginActionProvider, networkCheckerProvider);
  }

  /**
   * Base-class fields are set before the subclass's own. The view-model factory and the network
   * checker are resolved now. The login action step passes the provider itself, so the activity
   * can obtain the action later.
   */
  @Override
  public void injectMembers(PlayerActivity instance) {
    AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    AbsActivity_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  /**
   * Assigns the field directly, so networkChecker must stay visible to this package.
   */
  public static void injectNetworkChecker(PlayerActivity instance, NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
