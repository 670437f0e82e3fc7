/*
 * Supplies SportEventRepository instances to Dagger in two stages. First, get() resolves ten
 * providers, covering the favorite, info and play APIs, several sport-event DAOs, a transaction
 * manager and shared preferences, and passes them to newInstance for constructor injection. Then
 * it resolves two paging helpers typed to SportEvent and hands each one, together with the new
 * instance, to SportEventRepository_MembersInjector before returning it. Twelve providers are
 * stored in all; create wraps them in a factory, and newInstance covers only the constructor
 * stage.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.crossref.category.SportEventCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.SportEventDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.SportEventRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

/**
 * Each get() builds and injects a new SportEventRepository, and the factory keeps no instance
 * between calls.
 */
public final class SportEventRepository_Factory implements Factory<SportEventRepository> {
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider;

  /**
   * Holds a SportEventCategoryAndCrossRefDao despite the shorter field name. It feeds the
   * constructor's fifth argument.
   */
  private final Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider;

  private final Provider<SportEventDao> sportEventDaoProvider;

  private final Provider<SportEventDownloadDao> sportEventDownloadDaoProvider;

  /**
   * Holds a SportEventRemoteKeyDao, which is passed as the eighth constructor argument.
   */
  private final Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * This Provider and the next are not constructor arguments. Their values are set on the
   * repository only after it is built, through the members injector in get().
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider;

  /**
   * Takes twelve providers in the same order as create, and the last two must line up with the two
   * paging-helper fields. None are null-checked, so a null one fails on get().
   */
  public SportEventRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.sportEventAndCrossRefDaoProvider = sportEventAndCrossRefDaoProvider;
    this.sportEventCategoryDaoProvider = sportEventCategoryDaoProvider;
    this.sportEventDaoProvider = sportEventDaoProvider;
    this.sportEventDownloadDaoProvider = sportEventDownloadDaoProvider;
    this.sportEventRemoteKeysDaoProvider = sportEventRemoteKeysDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.sportEventPagingItemsByCategoryProvider = sportEventPagingItemsByCategoryProvider;
    this.sportEventFavoritePagingItemsProvider = sportEventFavoritePagingItemsProvider;
  }

  @Override
  public SportEventRepository get() {
    // Stage one: ten values go to the constructor in a fixed order, the APIs first, then the DAOs,
    // then the transaction manager and preferences.
    SportEventRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), playApiProvider.get(), sportEventAndCrossRefDaoProvider.get(), sportEventCategoryDaoProvider.get(), sportEventDaoProvider.get(), sportEventDownloadDaoProvider.get(), sportEventRemoteKeysDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Stage two runs only after the constructor returns, so the constructor cannot see either
    // paging helper. The category helper is injected before the favorites helper.
    SportEventRepository_MembersInjector.injectSportEventPagingItemsByCategory(instance, sportEventPagingItemsByCategoryProvider.get());
    SportEventRepository_MembersInjector.injectSportEventFavoritePagingItems(instance, sportEventFavoritePagingItemsProvider.get());
    // The returned instance has had both helpers injected. If a helper Provider throws, get()
    // aborts and the partly set instance is dropped.
    return instance;
  }

  public static SportEventRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SportEventAndCrossRefDao> sportEventAndCrossRefDaoProvider,
      Provider<SportEventCategoryAndCrossRefDao> sportEventCategoryDaoProvider,
      Provider<SportEventDao> sportEventDaoProvider,
      Provider<SportEventDownloadDao> sportEventDownloadDaoProvider,
      Provider<SportEventRemoteKeyDao> sportEventRemoteKeysDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    return new SportEventRepository_Factory(favoriteApiProvider, infoApiProvider, playApiProvider, sportEventAndCrossRefDaoProvider, sportEventCategoryDaoProvider, sportEventDaoProvider, sportEventDownloadDaoProvider, sportEventRemoteKeysDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, sportEventPagingItemsByCategoryProvider, sportEventFavoritePagingItemsProvider);
  }

  /**
   * Runs only the constructor stage; the two paging helpers are injected by get(), not here.
   */
  public static SportEventRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi,
      PlayApi playApi, SportEventAndCrossRefDao sportEventAndCrossRefDao,
      SportEventCategoryAndCrossRefDao sportEventCategoryDao, SportEventDao sportEventDao,
      SportEventDownloadDao sportEventDownloadDao,
      SportEventRemoteKeyDao sportEventRemoteKeysDao, ITransactionManager transactionManager,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new SportEventRepository(favoriteApi, infoApi, playApi, sportEventAndCrossRefDao, sportEventCategoryDao, sportEventDao, sportEventDownloadDao, sportEventRemoteKeysDao, transactionManager, sharedPreferenceUtil);
  }
}
