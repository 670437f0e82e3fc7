/*
 * Builds TvShowPlayerViewModel objects that combine a SavedStateHandle given at creation time with
 * four injected dependencies: a player manager and history, settings and rating repositories. The
 * constructor only stores providers, and nothing is resolved until get runs. Each get call
 * resolves all four providers and passes them with the handle to newInstance, which invokes the
 * view model constructor.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonetvshowplayer.manager.TvShowPlayerManager;

import javax.inject.Provider;

public final class TvShowPlayerViewModel_Factory {
  /**
   * Provider fields are final and set once in the constructor; they are never replaced afterwards.
   */
  private final Provider<TvShowPlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  public TvShowPlayerViewModel_Factory(Provider<TvShowPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * Four provider lookups per call; if a provider returns a new object on each get, two view
   * models built here hold separate instances of that dependency.
   */
  public TvShowPlayerViewModel get(SavedStateHandle handle) {
    return newInstance(handle, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  public static TvShowPlayerViewModel_Factory create(
      Provider<TvShowPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    return new TvShowPlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider, ratingRepositoryProvider);
  }

  /**
   * Parameter order mirrors the TvShowPlayerViewModel constructor.
   */
  public static TvShowPlayerViewModel newInstance(SavedStateHandle handle,
      TvShowPlayerManager playerManager, HistoryRepo historyRepo, SettingsRepo settingsRepo,
      RatingRepo ratingRepo) {
    return new TvShowPlayerViewModel(handle, playerManager, historyRepo, settingsRepo, ratingRepo);
  }
}
