/*
 * Assembles SubtitlesDownloadWorker.Factory objects for Dagger from six providers: Fetch, the
 * startup download manager, the movie and episode download DAOs, and the TV show and movie
 * download repositories. It is the only worker factory here that takes both DAOs and repositories,
 * and it has no sport event dependency. get() calls newInstance, which hands all six Provider
 * objects, still unresolved, to a new worker factory. That factory obtains each dependency when it
 * needs it.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.downloads.manager.StartupDownloadManager;

import javax.inject.Provider;

public final class SubtitlesDownloadWorker_Factory_Factory implements Factory<SubtitlesDownloadWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<StartupDownloadManager> startupDownloadManagerProvider;

  private final Provider<MovieDownloadDao> movieDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDaoProvider;

  private final Provider<TvShowDownloadRepository> tvShowRepoProvider;

  private final Provider<MovieDownloadRepository> movieShowRepoProvider;

  public SubtitlesDownloadWorker_Factory_Factory(Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider,
      Provider<MovieDownloadDao> movieDaoProvider, Provider<EpisodeDownloadDao> episodeDaoProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider) {
    this.fetchProvider = fetchProvider;
    this.startupDownloadManagerProvider = startupDownloadManagerProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.tvShowRepoProvider = tvShowRepoProvider;
    this.movieShowRepoProvider = movieShowRepoProvider;
  }

  @Override
  public SubtitlesDownloadWorker.Factory get() {
    // The six providers are passed in constructor order: Fetch, manager, movie DAO, episode DAO,
    // TV show repository, movie repository.
    return newInstance(fetchProvider, startupDownloadManagerProvider, movieDaoProvider, episodeDaoProvider, tvShowRepoProvider, movieShowRepoProvider);
  }

  public static SubtitlesDownloadWorker_Factory_Factory create(Provider<Fetch> fetchProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider,
      Provider<MovieDownloadDao> movieDaoProvider, Provider<EpisodeDownloadDao> episodeDaoProvider,
      Provider<TvShowDownloadRepository> tvShowRepoProvider,
      Provider<MovieDownloadRepository> movieShowRepoProvider) {
    return new SubtitlesDownloadWorker_Factory_Factory(fetchProvider, startupDownloadManagerProvider, movieDaoProvider, episodeDaoProvider, tvShowRepoProvider, movieShowRepoProvider);
  }

  public static SubtitlesDownloadWorker.Factory newInstance(Provider<Fetch> fetch,
      Provider<StartupDownloadManager> startupDownloadManager, Provider<MovieDownloadDao> movieDao,
      Provider<EpisodeDownloadDao> episodeDao, Provider<TvShowDownloadRepository> tvShowRepo,
      Provider<MovieDownloadRepository> movieShowRepo) {
    // Each call builds a new worker factory. The movie DAO and the movie repository arrive as
    // separate providers, so the worker factory receives both.
    return new SubtitlesDownloadWorker.Factory(fetch, startupDownloadManager, movieDao, episodeDao, tvShowRepo, movieShowRepo);
  }
}
