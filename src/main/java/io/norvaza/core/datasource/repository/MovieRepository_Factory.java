/*
 * Builds MovieRepository objects for Dagger the same way the live-TV factory builds its
 * repository. Each get() fetches ten constructor dependencies, among them a SubtitlesApi, and
 * creates the repository through newInstance. It then sets the category and favorite paging
 * helpers as fields through MovieRepository_MembersInjector, always after the constructor has
 * returned. The static create and newInstance let callers build the factory or the repository
 * without get().
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class MovieRepository_Factory implements Factory<MovieRepository> {
  /**
   * The API providers here start with FavoriteApi rather than InfoApi; the order follows the
   * MovieRepository constructor, so editing one list means keeping the constructor, create,
   * newInstance and get() in the same order.
   */
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider;

  private final Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This provider and the next supply values that are set as fields after construction, not passed
   * to the constructor.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider;

  /**
   * Only stores the twelve providers; nothing is fetched until get(), and a null provider shows up
   * only then, as a NullPointerException.
   */
  public MovieRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<MovieDao> movieDaoProvider,
      Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.movieAndCrossRefDaoProvider = movieAndCrossRefDaoProvider;
    this.movieCategoryDaoProvider = movieCategoryDaoProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.movieRemoteKeyDaoProvider = movieRemoteKeyDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.moviePagingItemsByCategoryProvider = moviePagingItemsByCategoryProvider;
    this.movieFavoritePagingItemsProvider = movieFavoritePagingItemsProvider;
  }

  @Override
  public MovieRepository get() {
    // Each call asks all ten constructor providers again, left to right; if one throws, no
    // repository is built and the two helper injections below are skipped.
    MovieRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), playApiProvider.get(), subtitlesApiProvider.get(), movieAndCrossRefDaoProvider.get(), movieCategoryDaoProvider.get(), movieDaoProvider.get(), movieRemoteKeyDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Field injection happens after construction, so the MovieRepository constructor cannot use
    // either paging helper.
    MovieRepository_MembersInjector.injectMoviePagingItemsByCategory(instance, moviePagingItemsByCategoryProvider.get());
    MovieRepository_MembersInjector.injectMovieFavoritePagingItems(instance, movieFavoritePagingItemsProvider.get());
    // A new repository per call; this factory holds no reference to it and caches nothing.
    return instance;
  }

  /**
   * Same as the constructor, with identical argument order; no provider is called here.
   */
  public static MovieRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<MovieAndCrossRefDao> movieAndCrossRefDaoProvider,
      Provider<MovieCategoryAndCrossRefDao> movieCategoryDaoProvider,
      Provider<MovieDao> movieDaoProvider,
      Provider<MovieRemoteKeyDao> movieRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<Movie>> moviePagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Movie>> movieFavoritePagingItemsProvider) {
    return new MovieRepository_Factory(favoriteApiProvider, infoApiProvider, playApiProvider, subtitlesApiProvider, movieAndCrossRefDaoProvider, movieCategoryDaoProvider, movieDaoProvider, movieRemoteKeyDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, moviePagingItemsByCategoryProvider, movieFavoritePagingItemsProvider);
  }

  /**
   * Receives values, not providers, and passes only the ten constructor dependencies; a repository
   * built this way has no paging helpers until they are set through
   * MovieRepository_MembersInjector.
   */
  public static MovieRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi, PlayApi playApi,
      SubtitlesApi subtitlesApi, MovieAndCrossRefDao movieAndCrossRefDao,
      MovieCategoryAndCrossRefDao movieCategoryDao, MovieDao movieDao,
      MovieRemoteKeyDao movieRemoteKeyDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new MovieRepository(favoriteApi, infoApi, playApi, subtitlesApi, movieAndCrossRefDao, movieCategoryDao, movieDao, movieRemoteKeyDao, transactionManager, sharedPreferenceUtil);
  }
}
