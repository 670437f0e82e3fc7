/*
 * Builds TvShowDetailsViewModel instances from a SavedStateHandle supplied by the caller plus five
 * repositories drawn from injected Providers: show downloads, history, ratings, favorites and
 * settings. The object holds only the providers, which are set once through create or the
 * constructor. get resolves each provider at call time and passes the results to newInstance, the
 * one place where the ViewModel constructor is called. TvShowDetailsViewModel_Factory_Impl wraps
 * this class so that callers supply only the handle.
 */
package io.norvaza.phonedetails.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;

import javax.inject.Provider;

public final class TvShowDetailsViewModel_Factory {
  /**
   * Unlike the movie factory, this one also carries a history repository provider, which
   * newInstance receives second, right after the show repository.
   */
  private final Provider<TvShowDownloadRepo> tvShowRepositoryProvider;

  private final Provider<HistoryRepo> historyRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  private final Provider<FavoriteRepo> favoriteRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public TvShowDetailsViewModel_Factory(
      Provider<TvShowDownloadRepo> tvShowRepositoryProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Every call invokes all five providers again, so whether ViewModels share repositories follows
   * from how each provider is bound. The handle is passed through unchanged.
   */
  public TvShowDetailsViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), ratingRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static TvShowDetailsViewModel_Factory create(
      Provider<TvShowDownloadRepo> tvShowRepositoryProvider,
      Provider<HistoryRepo> historyRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new TvShowDetailsViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, ratingRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Arguments reach the constructor in the order handle, show, history, rating, favorite,
   * settings. Each has a distinct type, so a mismatch fails to compile.
   */
  public static TvShowDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      TvShowDownloadRepo tvShowRepository, HistoryRepo historyRepository,
      RatingRepo ratingRepository, FavoriteRepo favoriteRepository,
      SettingsRepo settingsRepository) {
    return new TvShowDetailsViewModel(savedStateHandle, tvShowRepository, historyRepository, ratingRepository, favoriteRepository, settingsRepository);
  }
}
