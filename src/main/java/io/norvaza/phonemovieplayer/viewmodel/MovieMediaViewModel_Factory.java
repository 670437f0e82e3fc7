/*
 * Builds MovieMediaViewModel objects from a SavedStateHandle given on each call plus a movie
 * repository and a download repository taken from providers. MovieMediaViewModel_Factory_Impl
 * wraps it as MovieMediaViewModel.Factory.
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;

import javax.inject.Provider;

public final class MovieMediaViewModel_Factory {
  private final Provider<MovieRepo> movieRepositoryProvider;

  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  public MovieMediaViewModel_Factory(Provider<MovieRepo> movieRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
  }

  /**
   * The handle is not stored, so one factory can serve many view models, each with its own handle.
   * Both repositories are requested again on each call.
   */
  public MovieMediaViewModel get(SavedStateHandle state) {
    return newInstance(state, movieRepositoryProvider.get(), movieDownloadRepositoryProvider.get());
  }

  public static MovieMediaViewModel_Factory create(Provider<MovieRepo> movieRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider) {
    return new MovieMediaViewModel_Factory(movieRepositoryProvider, movieDownloadRepositoryProvider);
  }

  /**
   * The handle comes first, then the movie and download repositories in the same order as the
   * providers.
   */
  public static MovieMediaViewModel newInstance(SavedStateHandle state,
      MovieRepo movieRepository, MovieDownloadRepo movieDownloadRepository) {
    return new MovieMediaViewModel(state, movieRepository, movieDownloadRepository);
  }
}
