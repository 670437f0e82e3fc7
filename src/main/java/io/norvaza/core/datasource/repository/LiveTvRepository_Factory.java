/*
 * Builds LiveTvRepository objects for Dagger: the constructor stores eleven providers, and each
 * get() call pulls one value from each of them. Nine of those values go to the repository
 * constructor through newInstance. The other two, the paging helpers, are then set as fields
 * through LiveTvRepository_MembersInjector. Construction always comes before that field injection.
 * The static create and newInstance methods let callers build the factory, or the repository
 * itself, without going through get().
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class LiveTvRepository_Factory implements Factory<LiveTvRepository> {
  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider;

  private final Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * Unlike the nine providers above, this one and the next do not feed the repository constructor;
   * their values are assigned to fields after the object exists.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider;

  /**
   * Only stores the providers and fetches nothing, so no API, DAO or helper is created until get()
   * runs; there are no null checks, so a null provider fails with a NullPointerException only when
   * get() calls it.
   */
  public LiveTvRepository_Factory(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.liveTvAndCrossRefDaoProvider = liveTvAndCrossRefDaoProvider;
    this.liveTvCategoryDaoProvider = liveTvCategoryDaoProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.liveTvRemoteKeyDaoProvider = liveTvRemoteKeyDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.liveTvPagingItemsByCategoryProvider = liveTvPagingItemsByCategoryProvider;
    this.liveTvFavoritePagingItemsProvider = liveTvFavoritePagingItemsProvider;
  }

  @Override
  public LiveTvRepository get() {
    // Every get() call asks each provider again, in argument order; whether the result shares a
    // DAO or API object with other repositories depends on how those providers are scoped, not on
    // this class. If any provider throws, no repository is built and the helper steps below never
    // run.
    LiveTvRepository instance = newInstance(infoApiProvider.get(), playApiProvider.get(), favoriteApiProvider.get(), liveTvAndCrossRefDaoProvider.get(), liveTvCategoryDaoProvider.get(), liveTvDaoProvider.get(), liveTvRemoteKeyDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Runs only after the constructor returns, so code inside the LiveTvRepository constructor
    // cannot yet rely on the category helper or the favorite helper.
    LiveTvRepository_MembersInjector.injectLiveTvPagingItemsByCategory(instance, liveTvPagingItemsByCategoryProvider.get());
    LiveTvRepository_MembersInjector.injectLiveTvFavoritePagingItems(instance, liveTvFavoritePagingItemsProvider.get());
    // Each call returns a new repository; the factory keeps no reference, so it does no caching of
    // its own.
    return instance;
  }

  /**
   * Equivalent to calling the constructor, with the arguments in the same order; nothing is
   * fetched from the providers here.
   */
  public static LiveTvRepository_Factory create(Provider<InfoApi> infoApiProvider,
      Provider<PlayApi> playApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvAndCrossRefDao> liveTvAndCrossRefDaoProvider,
      Provider<LiveTvCategoryAndCrossRefDao> liveTvCategoryDaoProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<LiveTvRemoteKeyDao> liveTvRemoteKeyDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    return new LiveTvRepository_Factory(infoApiProvider, playApiProvider, favoriteApiProvider, liveTvAndCrossRefDaoProvider, liveTvCategoryDaoProvider, liveTvDaoProvider, liveTvRemoteKeyDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, liveTvPagingItemsByCategoryProvider, liveTvFavoritePagingItemsProvider);
  }

  /**
   * Takes plain values instead of providers and passes only the nine constructor dependencies, so
   * a repository made here lacks both paging helpers unless the caller sets them through
   * LiveTvRepository_MembersInjector.
   */
  public static LiveTvRepository newInstance(InfoApi infoApi, PlayApi playApi,
      FavoriteApi favoriteApi, LiveTvAndCrossRefDao liveTvAndCrossRefDao,
      LiveTvCategoryAndCrossRefDao liveTvCategoryDao, LiveTvDao liveTvDao,
      LiveTvRemoteKeyDao liveTvRemoteKeyDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new LiveTvRepository(infoApi, playApi, favoriteApi, liveTvAndCrossRefDao, liveTvCategoryDao, liveTvDao, liveTvRemoteKeyDao, transactionManager, sharedPreferenceUtil);
  }
}
