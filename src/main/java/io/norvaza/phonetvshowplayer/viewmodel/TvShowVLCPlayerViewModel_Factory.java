/*
 * Builds TvShowVLCPlayerViewModel objects from a SavedStateHandle supplied per call plus four
 * injected dependencies: a VLC player manager and history, settings and rating repositories.
 * Construction stores the providers only; get resolves all four each time and passes them, with
 * the handle, to newInstance, which calls the view model constructor. It has the same shape as the
 * factory for TvShowPlayerViewModel but takes VLCPlayerManager in place of TvShowPlayerManager.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonetvshowplayer.manager.VLCPlayerManager;

import javax.inject.Provider;

public final class TvShowVLCPlayerViewModel_Factory {
  /**
   * Typed to VLCPlayerManager, so this factory cannot be fed the TvShowPlayerManager used by
   * TvShowPlayerViewModel.
   */
  private final Provider<VLCPlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  public TvShowVLCPlayerViewModel_Factory(Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * The handle is passed straight through and not stored, so each view model gets the handle given
   * for its own call.
   */
  public TvShowVLCPlayerViewModel get(SavedStateHandle handle) {
    return newInstance(handle, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  public static TvShowVLCPlayerViewModel_Factory create(
      Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    return new TvShowVLCPlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider, ratingRepositoryProvider);
  }

  public static TvShowVLCPlayerViewModel newInstance(SavedStateHandle handle,
      VLCPlayerManager playerManager, HistoryRepo historyRepo, SettingsRepo settingsRepo,
      RatingRepo ratingRepo) {
    return new TvShowVLCPlayerViewModel(handle, playerManager, historyRepo, settingsRepo, ratingRepo);
  }
}
