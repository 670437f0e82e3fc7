/*
 * Sets the injectable fields of a MovieDetailsFragment from six stored providers. create and the
 * constructor only store the providers; injectMembers resolves them in a fixed order, the base
 * AbsFragment members first and then the four fragment fields, writing each through the static
 * inject methods. Those static setters assign the fields directly, so the fragment fields must
 * stay reachable from this package. DaggerDetailsComponent calls the same setters with values it
 * obtained itself rather than through these providers.
 */
package io.norvaza.phonedetails.fragment;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadUtilsAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.actions.mobile.GoToProfilesAction;
import io.norvaza.core.di.actions.mobile.PlayMovieAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class MovieDetailsFragment_MembersInjector implements MembersInjector<MovieDetailsFragment> {
  /**
   * Kept as a provider and passed on unresolved in injectMembers, unlike the other five, which are
   * resolved with get.
   */
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayMovieAction> playMovieActionProvider;

  private final Provider<GoToProfilesAction> goToProfilesActionProvider;

  private final Provider<DownloadUtilsAction> downloadUtilsActionProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public MovieDetailsFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayMovieAction> playMovieActionProvider,
      Provider<GoToProfilesAction> goToProfilesActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playMovieActionProvider = playMovieActionProvider;
    this.goToProfilesActionProvider = goToProfilesActionProvider;
    this.downloadUtilsActionProvider = downloadUtilsActionProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  /**
   * Equivalent to the constructor; no provider is resolved until injectMembers runs.
   */
  public static MembersInjector<MovieDetailsFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayMovieAction> playMovieActionProvider,
      Provider<GoToProfilesAction> goToProfilesActionProvider,
      Provider<DownloadUtilsAction> downloadUtilsActionProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new MovieDetailsFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playMovieActionProvider, goToProfilesActionProvider, downloadUtilsActionProvider, networkCheckerProvider);
  }

  @Override
  public void injectMembers(MovieDetailsFragment instance) {
    // Passes the provider object rather than calling get, so no GoToLoginAction is produced here.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    // Each remaining get runs once per injectMembers call; whether it yields a new object depends
    // on the provider supplied.
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectPlayMovieAction(instance, playMovieActionProvider.get());
    injectGoToProfilesAction(instance, goToProfilesActionProvider.get());
    injectDownloadUtilsAction(instance, downloadUtilsActionProvider.get());
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  /**
   * Plain field assignment with no null check, so a null argument leaves the field null.
   */
  public static void injectPlayMovieAction(MovieDetailsFragment instance,
      PlayMovieAction playMovieAction) {
    instance.playMovieAction = playMovieAction;
  }

  public static void injectGoToProfilesAction(MovieDetailsFragment instance,
      GoToProfilesAction goToProfilesAction) {
    instance.goToProfilesAction = goToProfilesAction;
  }

  public static void injectDownloadUtilsAction(MovieDetailsFragment instance,
      DownloadUtilsAction downloadUtilsAction) {
    instance.downloadUtilsAction = downloadUtilsAction;
  }

  public static void injectNetworkChecker(MovieDetailsFragment instance,
      NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
