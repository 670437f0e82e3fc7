/*
 * Supplies DeleteLostDownloadsWorker.Factory instances for Dagger, wiring in a Fetch provider and
 * the movie, episode and sport event download DAO providers. Unlike the repository-based worker
 * factories beside it, this one takes DAOs directly. get() delegates to newInstance, which passes
 * the four Provider objects unresolved to the worker factory. The DAOs and Fetch are obtained only
 * when that factory calls get() on them, and each get() here yields a new worker factory.
 */
package io.norvaza.playberry.background.workers;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;

import javax.inject.Provider;

public final class DeleteLostDownloadsWorker_Factory_Factory implements Factory<DeleteLostDownloadsWorker.Factory> {
  private final Provider<Fetch> fetchProvider;

  private final Provider<MovieDownloadDao> movieDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDaoProvider;

  private final Provider<SportEventDownloadDao> sportEventDaoProvider;

  public DeleteLostDownloadsWorker_Factory_Factory(Provider<Fetch> fetchProvider,
      Provider<MovieDownloadDao> movieDaoProvider, Provider<EpisodeDownloadDao> episodeDaoProvider,
      Provider<SportEventDownloadDao> sportEventDaoProvider) {
    this.fetchProvider = fetchProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
  }

  @Override
  public DeleteLostDownloadsWorker.Factory get() {
    // No provider is dereferenced here. The order is Fetch, movie, episode, sport event, the same
    // as the static newInstance.
    return newInstance(fetchProvider, movieDaoProvider, episodeDaoProvider, sportEventDaoProvider);
  }

  public static DeleteLostDownloadsWorker_Factory_Factory create(Provider<Fetch> fetchProvider,
      Provider<MovieDownloadDao> movieDaoProvider, Provider<EpisodeDownloadDao> episodeDaoProvider,
      Provider<SportEventDownloadDao> sportEventDaoProvider) {
    return new DeleteLostDownloadsWorker_Factory_Factory(fetchProvider, movieDaoProvider, episodeDaoProvider, sportEventDaoProvider);
  }

  public static DeleteLostDownloadsWorker.Factory newInstance(Provider<Fetch> fetch, Provider<MovieDownloadDao> movieDao,
      Provider<EpisodeDownloadDao> episodeDao, Provider<SportEventDownloadDao> sportEventDao) {
    return new DeleteLostDownloadsWorker.Factory(fetch, movieDao, episodeDao, sportEventDao);
  }
}
