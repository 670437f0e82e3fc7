/*
 * Populates a TvShowDetailsFragment's injectable fields from six providers held since
 * construction. injectMembers resolves them in order: the two AbsFragment members through
 * AbsFragment_MembersInjector, then PlayTvShowAction, GoToProfilesAction, DownloadUtilsAction and
 * NetworkChecker through this class's static setters. DaggerDetailsComponent calls the same static
 * setters directly with values taken from ApplicationMobileProvider, bypassing the stored
 * providers, so a change to a setter affects both paths.
 */
package io.norvaza.phonedetails.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.GoToProfilesAction;
import io.norvaza.core.di.actions.mobile.PlayTvShowAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class TvShowDetailsFragment_MembersInjector implements MembersInjector<TvShowDetailsFragment> {
  /**
   * Stays a provider all the way into the fragment; injectMembers never calls get on it.
   */
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayTvShowAction> playTvShowActionProvider;

  private final Provider<GoToProfilesAction> goToProfilesActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public TvShowDetailsFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayTvShowAction> playTvShowActionProvider,
      Provider<GoToProfilesAction> goToProfilesActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playTvShowActionProvider = playTvShowActionProvider;
    this.goToProfilesActionProvider = goToProfilesActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers.
   */
  public static MembersInjector<TvShowDetailsFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayTvShowAction> playTvShowActionProvider,
      Provider<GoToProfilesAction> goToProfilesActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new TvShowDetailsFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playTvShowActionProvider, goToProfilesActionProvider, downloadUtilsActionProvider, networkCheckerProvider);
  }

  @Override
  public void injectMembers(TvShowDetailsFragment instance) {
    // The provider object itself is handed to AbsFragment_MembersInjector, so no GoToLoginAction
    // is created during injection.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Each provider's get is called once per injection, in the listed order; if one throws,
    // injection stops and the later fields stay unset.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectPlayTvShowAction(instance, playTvShowActionProvider.get());
    injectGoToProfilesAction(instance, goToProfilesActionProvider.get());
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  /**
   * Direct assignment with no null check; calling it again overwrites the earlier value, so
   * injecting twice replaces the fields.
   */
  public static void injectPlayTvShowAction(TvShowDetailsFragment instance,
      PlayTvShowAction playTvShowAction) {
    instance.playTvShowAction = playTvShowAction;
  }

  public static void injectGoToProfilesAction(TvShowDetailsFragment instance,
      GoToProfilesAction goToProfilesAction) {
    instance.goToProfilesAction = goToProfilesAction;
  }

  public static void injectDownloadUtilsAction(TvShowDetailsFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }

  public static void injectNetworkChecker(TvShowDetailsFragment instance,
      NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
