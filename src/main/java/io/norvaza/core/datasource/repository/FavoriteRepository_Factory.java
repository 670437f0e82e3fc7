/*
 * Builds FavoriteRepository objects for Dagger in two stages. First, nine providers feed the
 * constructor through newInstance: a FavoriteApi, DAOs for movies, TV shows, episodes, episode
 * remote keys, live TV and sport events, an ITransactionManager and a SharedPreferenceUtil. Then a
 * tenth provider supplies an episode paging helper, which FavoriteRepository_MembersInjector
 * writes into a field. get runs both stages on every call, while create only stores the providers.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<MovieDao> movieDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Kept apart from the constructor providers because its value goes into a field after
   * construction, not through the constructor.
   */
  private final Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider;

  public FavoriteRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    // Providers are only stored here; none is asked for a value until get runs.
    this.favoriteApiProvider = favoriteApiProvider;
    this.movieDaoProvider = movieDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.episodeRemoteKeyDaoProvider = episodeRemoteKeyDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.episodeFavoritePagingItemsProvider = episodeFavoritePagingItemsProvider;
  }

  @Override
  public FavoriteRepository get() {
    // Arguments are evaluated left to right, so the nine constructor providers are asked in field
    // order before the paging helper provider.
    FavoriteRepository instance = newInstance(favoriteApiProvider.get(), movieDaoProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), episodeRemoteKeyDaoProvider.get(), liveTvDaoProvider.get(), sportEventDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Field injection has to follow construction, so the repository's constructor cannot see this
    // helper. Between these two lines the field holds whatever FavoriteRepository gives it when
    // built.
    FavoriteRepository_MembersInjector.injectEpisodeFavoritePagingItems(instance, episodeFavoritePagingItemsProvider.get());
    return instance;
  }

  /**
   * Takes ten providers, one more than newInstance needs, because the last one is for the field
   * set after construction.
   */
  public static FavoriteRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<MovieDao> movieDaoProvider, Provider<TvShowDao> tvShowDaoProvider,
      Provider<EpisodeDao> episodeDaoProvider, Provider<EpisodeRemoteKeyDao> episodeRemoteKeyDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider, Provider<SportEventDao> sportEventDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    return new FavoriteRepository_Factory(favoriteApiProvider, movieDaoProvider, tvShowDaoProvider, episodeDaoProvider, episodeRemoteKeyDaoProvider, liveTvDaoProvider, sportEventDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, episodeFavoritePagingItemsProvider);
  }

  /**
   * Calls only the constructor, so a repository built here has no episode paging helper until
   * injectEpisodeFavoritePagingItems or a MembersInjector sets it.
   */
  public static FavoriteRepository newInstance(FavoriteApi favoriteApi, MovieDao movieDao,
      TvShowDao tvShowDao, EpisodeDao episodeDao, EpisodeRemoteKeyDao episodeRemoteKeyDao,
      LiveTvDao liveTvDao, SportEventDao sportEventDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new FavoriteRepository(favoriteApi, movieDao, tvShowDao, episodeDao, episodeRemoteKeyDao, liveTvDao, sportEventDao, transactionManager, sharedPreferenceUtil);
  }
}
