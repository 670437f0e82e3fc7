/*
 * Builds DownloadScreenViewModel instances that need a SavedStateHandle given at call time plus
 * three download repositories supplied through providers. The static create call wraps the three
 * providers in a factory. get then pulls one repository from each provider and hands everything to
 * newInstance, which is the single place that calls the view model constructor.
 */
package io.norvaza.downloads.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;

import javax.inject.Provider;

public final class DownloadScreenViewModel_Factory {
  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider;

  public DownloadScreenViewModel_Factory(
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider) {
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.sportEventDownloadRepositoryProvider = sportEventDownloadRepositoryProvider;
  }

  /**
   * Each call asks every provider again, so whether view models share repository instances depends
   * on how the providers are scoped. The handle is passed straight through unchanged.
   */
  public DownloadScreenViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, tvShowDownloadRepositoryProvider.get(), movieDownloadRepositoryProvider.get(), sportEventDownloadRepositoryProvider.get());
  }

  public static DownloadScreenViewModel_Factory create(
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider) {
    return new DownloadScreenViewModel_Factory(tvShowDownloadRepositoryProvider, movieDownloadRepositoryProvider, sportEventDownloadRepositoryProvider);
  }

  /**
   * Argument order must match the view model constructor: the handle first, then the TV show,
   * movie and sport event repositories.
   */
  public static DownloadScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      TvShowDownloadRepo tvShowDownloadRepository, MovieDownloadRepo movieDownloadRepository,
      SportEventDownloadRepo sportEventDownloadRepository) {
    return new DownloadScreenViewModel(savedStateHandle, tvShowDownloadRepository, movieDownloadRepository, sportEventDownloadRepository);
  }
}
