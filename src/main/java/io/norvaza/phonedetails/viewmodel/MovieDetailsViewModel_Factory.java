/*
 * Builds MovieDetailsViewModel instances by pairing a SavedStateHandle supplied by the caller with
 * four repositories taken from injected Providers. The factory is set up once, through create or
 * the constructor, and holds only the providers. Each get call resolves the repositories at that
 * moment and passes everything to newInstance, the one place where the ViewModel constructor is
 * called. MovieDetailsViewModel_Factory_Impl wraps this class so that callers can ask for a
 * ViewModel with just the handle.
 */
package io.norvaza.phonedetails.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import javax.inject.Provider;

public final class MovieDetailsViewModel_Factory {
  private final Provider<MovieDownloadRepo> movieRepositoryProvider;

  private final Provider<RatingRepo> ratingRepositoryProvider;

  private final Provider<FavoriteRepo> favoriteRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public MovieDetailsViewModel_Factory(
      Provider<MovieDownloadRepo> movieRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Every call invokes all four providers again, so whether two ViewModels share a repository
   * depends on how each provider is bound, not on this class. The handle is passed through
   * unchanged.
   */
  public MovieDetailsViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, movieRepositoryProvider.get(), ratingRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MovieDetailsViewModel_Factory create(
      Provider<MovieDownloadRepo> movieRepositoryProvider,
      Provider<RatingRepo> ratingRepositoryProvider,
      Provider<FavoriteRepo> favoriteRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new MovieDetailsViewModel_Factory(movieRepositoryProvider, ratingRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Arguments reach the constructor in the order handle, download, rating, favorite, settings.
   * Each has a distinct type, so a mismatch fails to compile.
   */
  public static MovieDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
      MovieDownloadRepo movieRepository, RatingRepo ratingRepository,
      FavoriteRepo favoriteRepository, SettingsRepo settingsRepository) {
    return new MovieDetailsViewModel(savedStateHandle, movieRepository, ratingRepository, favoriteRepository, settingsRepository);
  }
}
