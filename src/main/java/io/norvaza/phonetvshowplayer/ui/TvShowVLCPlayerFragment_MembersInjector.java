/*
 * Supplies an existing TvShowVLCPlayerFragment with three dependencies. The login action and the
 * view model factory go to base-class fields through AbsFragment_MembersInjector. The download
 * action goes to this fragment's own field. Unlike TvShowPlayerFragment_MembersInjector, it sets
 * no PlayedTvShowFlowWrapper.
 */
package io.norvaza.phonetvshowplayer.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

import javax.inject.Provider;

public final class TvShowVLCPlayerFragment_MembersInjector implements MembersInjector<TvShowVLCPlayerFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<DownloadEpisodeAction> downloadEpisodeActionProvider;

  public TvShowVLCPlayerFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<DownloadEpisodeAction> downloadEpisodeActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.downloadEpisodeActionProvider = downloadEpisodeActionProvider;
  }

  public static MembersInjector<TvShowVLCPlayerFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<DownloadEpisodeAction> downloadEpisodeActionProvider) {
    return new TvShowVLCPlayerFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, downloadEpisodeActionProvider);
  }

  @Override
  public void injectMembers(TvShowVLCPlayerFragment instance) {
    // As in TvShowPlayerFragment_MembersInjector, the login action goes in as an unresolved
    // Provider. The view model factory and the download action are fetched with get() on every
    // call.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    injectDownloadEpisodeAction(instance, downloadEpisodeActionProvider.get());
  }

  /**
   * Static, so this one field can be set without building the injector. The field must be
   * reachable from this package.
   */
  public static void injectDownloadEpisodeAction(TvShowVLCPlayerFragment instance,
      DownloadEpisodeAction downloadEpisodeAction) {
    instance.downloadEpisodeAction = downloadEpisodeAction;
  }
}
