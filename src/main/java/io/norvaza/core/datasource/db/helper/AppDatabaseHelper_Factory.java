/*
 * Builds AppDatabaseHelper for Dagger from eight providers: the database and seven DAOs for
 * downloads and category cross-references. The constructor and create only store the providers;
 * nothing is resolved until get runs. Each get call asks every provider for a value and passes
 * them to newInstance, which calls the helper's constructor. So every call makes a new helper,
 * while whether the database and DAOs passed in are shared depends on how each provider is scoped.
 */
package io.norvaza.core.datasource.db.helper;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;

import javax.inject.Provider;

public final class AppDatabaseHelper_Factory implements Factory<AppDatabaseHelper> {
  /**
   * Held unresolved; get asks this provider for the database every time it runs.
   */
  private final Provider<AppDatabase> roomDatabaseProvider;

  private final Provider<MovieDownloadDao> movieDownloadDaoProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<EpisodeDownloadDao> episodeDownloadDaoProvider;

  private final Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private final Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private final Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private final Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  /**
   * Only stores the providers; no dependency is created here, so building the factory has no side
   * effects.
   */
  public AppDatabaseHelper_Factory(Provider<AppDatabase> roomDatabaseProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider) {
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.movieDownloadDaoProvider = movieDownloadDaoProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.episodeDownloadDaoProvider = episodeDownloadDaoProvider;
    this.movieCategoryDaoProvider = movieCategoryDaoProvider;
    this.tvShowCategoryDaoProvider = tvShowCategoryDaoProvider;
    this.sportEventCategoryDaoProvider = sportEventCategoryDaoProvider;
    this.liveTvCategoryDaoProvider = liveTvCategoryDaoProvider;
  }

  /**
   * Java evaluates the eight provider.get() calls left to right, so the database is resolved first
   * and the live TV category DAO last; each call to this method yields a new AppDatabaseHelper.
   */
  @Override
  public AppDatabaseHelper get() {
    return newInstance(roomDatabaseProvider.get(), movieDownloadDaoProvider.get(), tvShowDownloadDaoProvider.get(), episodeDownloadDaoProvider.get(), movieCategoryDaoProvider.get(), tvShowCategoryDaoProvider.get(), sportEventCategoryDaoProvider.get(), liveTvCategoryDaoProvider.get());
  }

  /**
   * Static entry point for creating the factory; it wraps the same eight providers without
   * resolving any of them.
   */
  public static AppDatabaseHelper_Factory create(Provider<AppDatabase> roomDatabaseProvider,
      Provider<MovieDownloadDao> movieDownloadDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<EpisodeDownloadDao> episodeDownloadDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider) {
    return new AppDatabaseHelper_Factory(roomDatabaseProvider, movieDownloadDaoProvider, tvShowDownloadDaoProvider, episodeDownloadDaoProvider, movieCategoryDaoProvider, tvShowCategoryDaoProvider, sportEventCategoryDaoProvider, liveTvCategoryDaoProvider);
  }

  /**
   * Builds the helper straight from ready values, skipping the providers; get routes through here
   * so both paths share one constructor call.
   */
  public static AppDatabaseHelper newInstance(AppDatabase roomDatabase,
      MovieDownloadDao movieDownloadDao, TvShowDownloadDao tvShowDownloadDao,
      EpisodeDownloadDao episodeDownloadDao, MovieCategoryAndCrossRefDao movieCategoryDao,
      TvShowCategoryAndCrossRefDao tvShowCategoryDao,
      SportEventCategoryAndCrossRefDao sportEventCategoryDao,
      LiveTvCategoryAndCrossRefDao liveTvCategoryDao) {
    // Arguments are positional and must follow the order of AppDatabaseHelper's constructor.
    return new AppDatabaseHelper(roomDatabase, movieDownloadDao, tvShowDownloadDao, episodeDownloadDao, movieCategoryDao, tvShowCategoryDao, sportEventCategoryDao, liveTvCategoryDao);
  }
}
