/*
 * Supplies RatingRepository instances to Dagger through its Factory interface. Four Provider
 * objects are stored at construction. Each get() pulls one value from each Provider and hands them
 * to newInstance, which runs the repository constructor. The static create and newInstance give
 * two entry points: one builds the factory from providers, the other builds a repository from
 * objects the caller already holds.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.RatingApi;

import javax.inject.Provider;

public final class RatingRepository_Factory implements Factory<RatingRepository> {
  private final Provider<RatingApi> ratingApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the providers without checking them, so a null Provider shows up only as a
   * NullPointerException on the first get().
   */
  public RatingRepository_Factory(Provider<RatingApi> ratingApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.ratingApiProvider = ratingApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public RatingRepository get() {
    // Each call builds a new RatingRepository. The providers are read in the order the constructor
    // expects: API, movie DAO, TV-show DAO, then preferences.
    return newInstance(ratingApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static RatingRepository_Factory create(Provider<RatingApi> ratingApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new RatingRepository_Factory(ratingApiProvider, movieDaoProvider, tvShowDaoProvider, sharedPreferenceUtilProvider);
  }

  public static RatingRepository newInstance(RatingApi ratingApi, MovieDao movieDao,
      TvShowDao tvShowDao, SharedPreferenceUtil sharedPreferenceUtil) {
    return new RatingRepository(ratingApi, movieDao, tvShowDao, sharedPreferenceUtil);
  }
}
