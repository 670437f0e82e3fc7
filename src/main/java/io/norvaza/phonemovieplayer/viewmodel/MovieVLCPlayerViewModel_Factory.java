/*
 * Builds MovieVLCPlayerViewModel objects from a SavedStateHandle given on each call and four
 * provider-resolved dependencies: a VLCPlayerManager plus the same history, settings and rating
 * repositories that MoviePlayerViewModel_Factory uses. get(state) resolves the four in order and
 * passes them with the handle to newInstance, and MovieVLCPlayerViewModel_Factory_Impl exposes the
 * result as MovieVLCPlayerViewModel.Factory.
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonemovieplayer.manager.VLCPlayerManager;

import javax.inject.Provider;

public final class MovieVLCPlayerViewModel_Factory {
  /**
   * The only provider type that differs from MoviePlayerViewModel_Factory: a VLCPlayerManager in
   * place of a MoviePlayerManager.
   */
  private final Provider<VLCPlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  public MovieVLCPlayerViewModel_Factory(Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * Each call makes a new view model and asks all four providers again. A provider that throws
   * ends the call after the earlier ones have run.
   */
  public MovieVLCPlayerViewModel get(SavedStateHandle state) {
    return newInstance(state, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  public static MovieVLCPlayerViewModel_Factory create(
      Provider<VLCPlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    return new MovieVLCPlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider, ratingRepositoryProvider);
  }

  /**
   * The handle comes first, then the VLC player manager and the history, settings and rating
   * repositories, each of a distinct type.
   */
  public static MovieVLCPlayerViewModel newInstance(SavedStateHandle state,
      VLCPlayerManager playerManager, HistoryRepo historyRepository,
      SettingsRepo settingsRepository, RatingRepo ratingRepository) {
    return new MovieVLCPlayerViewModel(state, playerManager, historyRepository, settingsRepository, ratingRepository);
  }
}
