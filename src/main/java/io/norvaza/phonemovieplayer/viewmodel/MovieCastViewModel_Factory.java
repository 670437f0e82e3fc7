/*
 * Builds MovieCastViewModel objects that combine a SavedStateHandle given on each call with a cast
 * player manager and a download repository taken from providers. The handle is not held as a
 * provider here, so get takes it as an argument. MovieCastViewModel_Factory_Impl wraps this class
 * to expose it as MovieCastViewModel.Factory.
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.phonemovieplayer.manager.CastPlayerManager;

import javax.inject.Provider;

public final class MovieCastViewModel_Factory {
  private final Provider<CastPlayerManager> castManagerProvider;

  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  public MovieCastViewModel_Factory(Provider<CastPlayerManager> castManagerProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider) {
    this.castManagerProvider = castManagerProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
  }

  /**
   * Each call builds a new view model and passes the handle through unchanged, so the caller
   * decides which handle each model gets.
   */
  public MovieCastViewModel get(SavedStateHandle state) {
    return newInstance(state, castManagerProvider.get(), movieDownloadRepositoryProvider.get());
  }

  public static MovieCastViewModel_Factory create(Provider<CastPlayerManager> castManagerProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider) {
    return new MovieCastViewModel_Factory(castManagerProvider, movieDownloadRepositoryProvider);
  }

  public static MovieCastViewModel newInstance(SavedStateHandle state,
      CastPlayerManager castManager, MovieDownloadRepo movieDownloadRepository) {
    return new MovieCastViewModel(state, castManager, movieDownloadRepository);
  }
}
