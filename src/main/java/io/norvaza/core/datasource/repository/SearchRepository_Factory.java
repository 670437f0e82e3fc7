/*
 * Supplies SearchRepository instances to Dagger from seven providers: the search API, DAOs for
 * movies, TV shows, sport events and live TV, a transaction manager and shared preferences. get()
 * resolves every Provider and forwards the values to newInstance, which calls the repository
 * constructor. create builds the factory from providers, and newInstance serves callers that
 * already hold the objects.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.SearchApi;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchApi> searchApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  /**
   * The transaction manager is resolved like any other dependency. This factory does not open or
   * use transactions itself.
   */
  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Stores the providers without null checks, so a missing one shows up only as a
   * NullPointerException on get().
   */
  public SearchRepository_Factory(Provider<SearchApi> searchApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.searchApiProvider = searchApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SearchRepository get() {
    // Builds a new repository on each call. Sport events come before live TV in this argument
    // list, the reverse of RecentRepository_Factory.
    return newInstance(searchApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), sportEventDaoProvider.get(), liveTvDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchApi> searchApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider, Provider<LiveTvDao> liveTvDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SearchRepository_Factory(searchApiProvider, movieDaoProvider, tvShowDaoProvider, sportEventDaoProvider, liveTvDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Runs only the constructor, and nothing else is set on the returned repository.
   */
  public static SearchRepository newInstance(SearchApi searchApi, MovieDao movieDao,
      TvShowDao tvShowDao, SportEventDao sportEventDao, LiveTvDao liveTvDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new SearchRepository(searchApi, movieDao, tvShowDao, sportEventDao, liveTvDao, transactionManager, sharedPreferenceUtil);
  }
}
