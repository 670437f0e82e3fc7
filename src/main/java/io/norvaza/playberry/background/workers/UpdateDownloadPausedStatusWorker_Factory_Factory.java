/*
 * Supplies UpdateDownloadPausedStatusWorker.Factory instances from four providers: Fetch and the
 * TV show, movie and sport event download repositories. Unlike the delete and pause worker
 * factories, it takes no startup download manager. get() passes the stored providers through
 * newInstance into a new worker factory without calling get() on any of them, so resolving the
 * repositories and Fetch is left to the worker factory.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;

import javax.inject.Provider;

public final class UpdateDownloadPausedStatusWorker_Factory_Factory implements Factory<UpdateDownloadPausedStatusWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<TvShowDownloadRepository> tvShowRepoProvider;

  private final Provider<MovieDownloadRepository> movieShowRepoProvider;

  private final Provider<SportEventDownloadRepository> sportEventRepoProvider;

  public UpdateDownloadPausedStatusWorker_Factory_Factory(Provider<Fetch> fetchProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    this.fetchProvider = fetchProvider;
    this.tvShowRepoProvider = tvShowRepoProvider;
    this.movieShowRepoProvider = movieShowRepoProvider;
    this.sportEventRepoProvider = sportEventRepoProvider;
  }

  @Override
  public UpdateDownloadPausedStatusWorker.Factory get() {
    // Order here is Fetch, TV show, movie, sport event, the same as in create and newInstance.
    return newInstance(fetchProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static UpdateDownloadPausedStatusWorker_Factory_Factory create(
      Provider<Fetch> fetchProvider, Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    return new UpdateDownloadPausedStatusWorker_Factory_Factory(fetchProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static UpdateDownloadPausedStatusWorker.Factory newInstance(Provider<Fetch> fetch,
      Provider<TvShowDownloadRepository> tvShowRepo,
      Provider<MovieDownloadRepository> movieShowRepo,
      Provider<SportEventDownloadRepository> sportEventRepo) {
    // A fresh worker factory is constructed on every call. The providers it receives are the same
    // objects this factory stored at construction.
    return new UpdateDownloadPausedStatusWorker.Factory(fetch, tvShowRepo, movieShowRepo, sportEventRepo);
  }
}
