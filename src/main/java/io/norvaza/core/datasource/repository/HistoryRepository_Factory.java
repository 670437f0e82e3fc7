/*
 * Builds HistoryRepository objects for Dagger from ten providers: a HistoryApi, the movie, TV
 * show, episode and sport event DAOs, download DAOs for movies, episodes and sport events, an
 * ITransactionManager and a SharedPreferenceUtil. create stores the providers. get asks each of
 * them for a value and passes the results to newInstance, which calls the HistoryRepository
 * constructor, and no field injection follows.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

public final class HistoryRepository_Factory implements Factory<HistoryRepository> {
  private final Provider<HistoryApi> historyApiProvider;

  /**
   * Movies, episodes and sport events each have a plain DAO and a matching download DAO. These
   * pairs sit next to each other here and in every parameter list, and that order must stay
   * aligned across the constructor, create, get and newInstance.
   */
  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Only stores the providers; no dependency is resolved until get is called, so building the
   * factory asks none of the providers for anything.
   */
  public HistoryRepository_Factory(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.historyApiProvider = historyApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sportEventDownloadDaoProvider = sportEventDownloadDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public HistoryRepository get() {
    // Java evaluates these arguments left to right, so providers are asked in declaration order. A
    // provider that throws stops the call before later ones run, and each successful call yields a
    // new repository.
    return newInstance(historyApiProvider.get(), movieDaoProvider.get(), movieDownloadDaoProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), episodeDownloadDaoProvider.get(), sportEventDaoProvider.get(), sportEventDownloadDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static HistoryRepository_Factory create(Provider<HistoryApi> historyApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new HistoryRepository_Factory(historyApiProvider, movieDaoProvider, movieDownloadDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeDownloadDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Accepts plain dependencies so a repository can be built without providers. Because all ten
   * parameter types differ, a misordered argument list fails to compile rather than passing a
   * wrong dependency.
   */
  public static HistoryRepository newInstance(HistoryApi historyApi, MovieDao movieDao,
      MovieDownloadDao movieDownloadDao, TvShowDao tvShowDao, EpisodeDao episodeDao,
      EpisodeDownloadDao episodeDownloadDao, SportEventDao sportEventDao,
      SportEventDownloadDao sportEventDownloadDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new HistoryRepository(historyApi, movieDao, movieDownloadDao, tvShowDao, episodeDao, episodeDownloadDao, sportEventDao, sportEventDownloadDao, transactionManager, sharedPreferenceUtil);
  }
}
