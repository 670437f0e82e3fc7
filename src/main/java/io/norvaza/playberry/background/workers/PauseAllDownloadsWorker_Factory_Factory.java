/*
 * Creates PauseAllDownloadsWorker.Factory instances for Dagger. It holds providers for Fetch, the
 * startup download manager and the TV show, movie and sport event download repositories. A caller
 * obtains this factory through create and then calls get(). get() routes through newInstance,
 * which passes the five providers unresolved into a new PauseAllDownloadsWorker.Factory. The
 * worker factory, not this class, decides when each dependency is actually obtained.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.downloads.manager.StartupDownloadManager;

import javax.inject.Provider;

public final class PauseAllDownloadsWorker_Factory_Factory implements Factory<PauseAllDownloadsWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<StartupDownloadManager> downloadManagerProvider;

  private final Provider<TvShowDownloadRepository> tvShowRepoProvider;

  private final Provider<MovieDownloadRepository> movieShowRepoProvider;

  private final Provider<SportEventDownloadRepository> sportEventRepoProvider;

  public PauseAllDownloadsWorker_Factory_Factory(Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> downloadManagerProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    this.fetchProvider = fetchProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.tvShowRepoProvider = tvShowRepoProvider;
    this.movieShowRepoProvider = movieShowRepoProvider;
    this.sportEventRepoProvider = sportEventRepoProvider;
  }

  @Override
  public PauseAllDownloadsWorker.Factory get() {
    // Uses downloadManagerProvider for the StartupDownloadManager slot. The field name differs
    // from the sibling factories, but the type and position are the same.
    return newInstance(fetchProvider, downloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static PauseAllDownloadsWorker_Factory_Factory create(Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> downloadManagerProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider,
      Provider<SportEventDownloadRepository> sportEventRepoProvider) {
    return new PauseAllDownloadsWorker_Factory_Factory(fetchProvider, downloadManagerProvider, tvShowRepoProvider, movieShowRepoProvider, sportEventRepoProvider);
  }

  public static PauseAllDownloadsWorker.Factory newInstance(Provider<Fetch> fetch,
      Provider<StartupDownloadManager> downloadManager,
      Provider<TvShowDownloadRepository> tvShowRepo,
      Provider<MovieDownloadRepository> movieShowRepo,
      Provider<SportEventDownloadRepository> sportEventRepo) {
    // Nothing is memoized here. Two get() calls return two separate worker factories that share
    // the same provider objects.
    return new PauseAllDownloadsWorker.Factory(fetch, downloadManager, tvShowRepo, movieShowRepo, sportEventRepo);
  }
}
