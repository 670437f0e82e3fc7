/*
 * Builds DeleteDownloadsWorker.Factory objects for Dagger from five providers: the Fetch client,
 * the startup download manager, and the TV show, movie and sport event download repositories.
 * create and the constructor only store the providers. get() goes through newInstance, which hands
 * the providers themselves, not values taken from them, to the worker factory's constructor. None
 * of the dependencies is created when this factory or the worker factory is built; they are
 * created when the worker factory calls get() on them.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.downloads.manager.StartupDownloadManager;

import javax.inject.Provider;

public final class DeleteDownloadsWorker_Factory_Factory implements Factory<DeleteDownloadsWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<StartupDownloadManager> startupDownloadManagerProvider;

  private final Provider<TvShowDownloadRepository> tvShowRepoProvider;

  private final Provider<MovieDownloadRepository> movieShowRepoProvider;

  private final Provider<SportEventDownloadRepository> sportEventRepoProvider;

  public DeleteDownloadsWorker_Factory_Factory(Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    this.fetchProvider = fetchProvider;
    this.startupDownloadManagerProvider = startupDownloadManagerProvider;
    this.tvShowRepoProvider = tvShowRepoProvider;
    this.movieShowRepoProvider = movieShowRepoProvider;
    this.sportEventRepoProvider = sportEventRepoProvider;
  }

  @Override
  public DeleteDownloadsWorker.Factory get() {
    // The Provider fields are passed unresolved, in constructor order: Fetch, download manager, TV
    // show, movie, sport event.
    return newInstance(fetchProvider, startupDownloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static DeleteDownloadsWorker_Factory_Factory create(
      Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    return new DeleteDownloadsWorker_Factory_Factory(fetchProvider, startupDownloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static DeleteDownloadsWorker.Factory newInstance(Provider<Fetch> fetch,
      Provider<StartupDownloadManager> startupDownloadManager,
      Provider<TvShowDownloadRepository> tvShowRepo,
      Provider<MovieDownloadRepository> movieShowRepo,
      Provider<SportEventDownloadRepository> sportEventRepo) {
    // A new worker factory is built on every call and nothing is cached here. Whether the
    // repositories are shared therefore depends on how the providers themselves are scoped.
    return new DeleteDownloadsWorker.Factory(fetch, startupDownloadManager, tvShowRepo, movieShowRepo, sportEventRepo);
  }
}
