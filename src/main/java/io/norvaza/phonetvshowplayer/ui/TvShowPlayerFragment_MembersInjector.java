/*
 * Supplies an existing TvShowPlayerFragment with four dependencies. Two of them are base-class
 * fields, set through AbsFragment_MembersInjector's static methods. The other two are this
 * fragment's own fields, set by the static setters below. injectMembers runs the base-class steps
 * first and then this class's own.
 */
package io.norvaza.phonetvshowplayer.ui;

import dagger.MembersInjector;

import io.norvaza.core.di.actions.mobile.DownloadEpisodeAction;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonetvshowplayer.utils.PlayedTvShowFlowWrapper;

import javax.inject.Provider;

public final class TvShowPlayerFragment_MembersInjector implements MembersInjector<TvShowPlayerFragment> {
  private final Provider<GoToLoginAction> goToLoginActionProvider;

  private final Provider<AppViewModelFactory> appViewModelFactoryProvider;

  private final Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider;

  private final Provider<DownloadEpisodeAction> downloadEpisodeActionProvider;

  public TvShowPlayerFragment_MembersInjector(Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider,
      Provider<DownloadEpisodeAction> downloadEpisodeActionProvider) {
    this.goToLoginActionProvider = goToLoginActionProvider;
    this.appViewModelFactoryProvider = appViewModelFactoryProvider;
    this.playedTvShowFlowWrapperProvider = playedTvShowFlowWrapperProvider;
    this.downloadEpisodeActionProvider = downloadEpisodeActionProvider;
  }

  public static MembersInjector<TvShowPlayerFragment> create(
      Provider<GoToLoginAction> goToLoginActionProvider,
      Provider<AppViewModelFactory> appViewModelFactoryProvider,
      Provider<PlayedTvShowFlowWrapper> playedTvShowFlowWrapperProvider,
      Provider<DownloadEpisodeAction> downloadEpisodeActionProvider) {
    return new TvShowPlayerFragment_MembersInjector(goToLoginActionProvider, appViewModelFactoryProvider, playedTvShowFlowWrapperProvider, downloadEpisodeActionProvider);
  }

  @Override
  public void injectMembers(TvShowPlayerFragment instance) {
    // The login action is passed as its Provider rather than resolved here, so no GoToLoginAction
    // is created at this point. The other three dependencies are resolved with get() on each
    // injectMembers call.
    AbsFragment_MembersInjector.injectGoToLoginAction(instance, goToLoginActionProvider);
    AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactoryProvider.get());
    // TvShowPlayerService is injected with the same PlayedTvShowFlowWrapper type. Whether the
    // service and this fragment receive one shared instance depends on the wrapper's binding
    // scope, not on this class.
    injectPlayedTvShowFlowWrapper(instance, playedTvShowFlowWrapperProvider.get());
    injectDownloadEpisodeAction(instance, downloadEpisodeActionProvider.get());
  }

  /**
   * Direct field write, so playedTvShowFlowWrapper must be reachable from this package.
   */
  public static void injectPlayedTvShowFlowWrapper(TvShowPlayerFragment instance,
      PlayedTvShowFlowWrapper playedTvShowFlowWrapper) {
    instance.playedTvShowFlowWrapper = playedTvShowFlowWrapper;
  }

  public static void injectDownloadEpisodeAction(TvShowPlayerFragment instance,
      DownloadEpisodeAction downloadEpisodeAction) {
    instance.downloadEpisodeAction = downloadEpisodeAction;
  }
}
