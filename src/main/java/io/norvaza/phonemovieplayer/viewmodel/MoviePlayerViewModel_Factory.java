/*
 * Builds MoviePlayerViewModel objects from a SavedStateHandle given on each call and four
 * dependencies resolved from providers: a player manager and history, settings and rating
 * repositories. The constructor stores the providers, and get(state) resolves all four in that
 * order and passes them with the handle to newInstance. MoviePlayerViewModel_Factory_Impl exposes
 * this class through MoviePlayerViewModel.Factory.
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.phonemovieplayer.manager.MoviePlayerManager;

import javax.inject.Provider;

public final class MoviePlayerViewModel_Factory {
  private final Provider<MoviePlayerManager> playerManagerProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  public MoviePlayerViewModel_Factory(Provider<MoviePlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
  }

  /**
   * A provider that throws stops the call before any view model exists. The providers earlier in
   * the argument list have already been asked by then. For example, a failing settings provider
   * comes after the player manager and history providers have run.
   */
  public MoviePlayerViewModel get(SavedStateHandle state) {
    return newInstance(state, playerManagerProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get(), ratingRepositoryProvider.get());
  }

  public static MoviePlayerViewModel_Factory create(
      Provider<MoviePlayerManager> playerManagerProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider) {
    return new MoviePlayerViewModel_Factory(playerManagerProvider, historyRepositoryProvider, settingsRepositoryProvider, ratingRepositoryProvider);
  }

  /**
   * The handle comes first. The player manager and the three repositories are all different types,
   * so mixing their order fails to compile.
   */
  public static MoviePlayerViewModel newInstance(SavedStateHandle state,
      MoviePlayerManager playerManager, HistoryRepo historyRepository,
      SettingsRepo settingsRepository, RatingRepo ratingRepository) {
    return new MoviePlayerViewModel(state, playerManager, historyRepository, settingsRepository, ratingRepository);
  }
}
