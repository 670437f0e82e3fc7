/*
 * Produces DeleteNotFinishedDownloadsWorker.Factory objects from a Fetch provider, the startup
 * download manager provider and the TV show, movie and sport event download repository providers.
 * The constructor and create only keep these five providers. get() forwards them to newInstance,
 * which builds the worker factory around the providers rather than their values. Resolving Fetch,
 * the manager or any repository is therefore left to the worker factory, and calling get() here
 * never touches them.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.downloads.manager.StartupDownloadManager;

import javax.inject.Provider;

public final class DeleteNotFinishedDownloadsWorker_Factory_Factory implements Factory<DeleteNotFinishedDownloadsWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<StartupDownloadManager> startupDownloadManagerProvider;

  private final Provider<TvShowDownloadRepository> tvShowRepoProvider;

  private final Provider<MovieDownloadRepository> movieShowRepoProvider;

  private final Provider<SportEventDownloadRepository> sportEventRepoProvider;

  public DeleteNotFinishedDownloadsWorker_Factory_Factory(Provider<Fetch> fetchProvider,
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
  public DeleteNotFinishedDownloadsWorker.Factory get() {
    // All five Provider fields are forwarded as they are, so no dependency is created or checked
    // at this point.
    return newInstance(fetchProvider, startupDownloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static DeleteNotFinishedDownloadsWorker_Factory_Factory create(
      Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    return new DeleteNotFinishedDownloadsWorker_Factory_Factory(fetchProvider, startupDownloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static DeleteNotFinishedDownloadsWorker.Factory newInstance(Provider<Fetch> fetch,
      Provider<StartupDownloadManager> startupDownloadManager,
      Provider<TvShowDownloadRepository> tvShowRepo,
      Provider<MovieDownloadRepository> movieShowRepo,
      Provider<SportEventDownloadRepository> sportEventRepo) {
    // The argument order (Fetch, download manager, TV show, movie, sport event) follows the worker
    // factory's constructor. Each call constructs a fresh
    // DeleteNotFinishedDownloadsWorker.Factory.
    return new DeleteNotFinishedDownloadsWorker.Factory(fetch, startupDownloadManager, tvShowRepo, movieShowRepo, sportEventRepo);
  }
}
