/*
 * Supplies RecentRepository instances to Dagger from seven providers: one remote API, four DAOs
 * for movies, TV shows, live TV and sport events, a sport-event download DAO and shared
 * preferences. The constructor keeps the seven Providers, and get() resolves them all and forwards
 * the values to newInstance, which calls the repository constructor. create wraps the same seven
 * providers in a factory, while newInstance skips providers for callers that already hold the
 * dependencies.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.RecentApi;

import javax.inject.Provider;

public final class RecentRepository_Factory implements Factory<RecentRepository> {
  private final Provider<RecentApi> recentApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  /**
   * The download DAO is a separate type from the sport-event DAO above. The two are passed, in
   * that order, as the fifth and sixth constructor arguments.
   */
  private final Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * There are no null checks: a null Provider is stored as is and fails with a
   * NullPointerException only when get() dereferences it.
   */
  public RecentRepository_Factory(Provider<RecentApi> recentApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.recentApiProvider = recentApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sportEventDownloadDaoProvider = sportEventDownloadDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public RecentRepository get() {
    // Provider values are fetched left to right before the constructor runs, so a Provider that
    // throws leaves no partly built repository. Live TV comes before sport events here, the
    // reverse of SearchRepository_Factory.
    return newInstance(recentApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), liveTvDaoProvider.get(), sportEventDaoProvider.get(), sportEventDownloadDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static RecentRepository_Factory create(Provider<RecentApi> recentApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new RecentRepository_Factory(recentApiProvider, movieDaoProvider, tvShowDaoProvider, liveTvDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sharedPreferenceUtilProvider);
  }

  public static RecentRepository newInstance(RecentApi recentApi, MovieDao movieDao,
      TvShowDao tvShowDao, LiveTvDao liveTvDao, SportEventDao sportEventDao,
      SportEventDownloadDao sportEventDownloadDao, SharedPreferenceUtil sharedPreferenceUtil) {
    return new RecentRepository(recentApi, movieDao, tvShowDao, liveTvDao, sportEventDao, sportEventDownloadDao, sharedPreferenceUtil);
  }
}
