/*
 * Creates fully wired TvShowRepository instances in two stages. First, twelve dependencies go
 * through the constructor: four web APIs, six DAOs, a transaction manager and shared preferences.
 * Then two paging helpers are set as fields. get always runs both stages in that order, calling
 * newInstance and then the two static setters of TvShowRepository_MembersInjector. newInstance
 * alone returns a repository whose helper fields are still unassigned. A caller that uses it
 * directly has to set those fields through the injector itself.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.ITransactionManager;
import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;
import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;
import io.norvaza.core.datasource.ws.api.PlayApi;
import io.norvaza.core.datasource.ws.api.SubtitlesApi;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class TvShowRepository_Factory implements Factory<TvShowRepository> {
  /**
   * There is one provider per dependency, and none is read before get. Building the factory
   * therefore creates no DAO or API object.
   */
  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<PlayApi> playApiProvider;

  private final Provider<SubtitlesApi> subtitlesApiProvider;

  private final Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider;

  private final Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider;

  private final Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider;

  private final Provider<TvShowDao> tvShowDaoProvider;

  private final Provider<EpisodeDao> episodeDaoProvider;

  private final Provider<TvShowDownloadDao> tvShowDownloadDaoProvider;

  private final Provider<ITransactionManager> transactionManagerProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  /**
   * These two providers are not constructor arguments. They feed only the field setters that get
   * calls after construction.
   */
  private final Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider;

  /**
   * The constructor only stores the fourteen providers. Their order must match the order create
   * passes them in.
   */
  public TvShowRepository_Factory(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    this.favoriteApiProvider = favoriteApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.playApiProvider = playApiProvider;
    this.subtitlesApiProvider = subtitlesApiProvider;
    this.tvShowAndCrossRefDaoProvider = tvShowAndCrossRefDaoProvider;
    this.tvShowCategoryDaoProvider = tvShowCategoryDaoProvider;
    this.tvShowRemoteKeyDaoProvider = tvShowRemoteKeyDaoProvider;
    this.tvShowDaoProvider = tvShowDaoProvider;
    this.episodeDaoProvider = episodeDaoProvider;
    this.tvShowDownloadDaoProvider = tvShowDownloadDaoProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
    this.tvShowPagingItemsByCategoryProvider = tvShowPagingItemsByCategoryProvider;
    this.tvShowFavoritePagingItemsProvider = tvShowFavoritePagingItemsProvider;
  }

  @Override
  public TvShowRepository get() {
    // All twelve constructor values are fetched in newInstance parameter order. If any provider
    // throws, no repository is returned and neither field setter runs.
    TvShowRepository instance = newInstance(favoriteApiProvider.get(), infoApiProvider.get(), playApiProvider.get(), subtitlesApiProvider.get(), tvShowAndCrossRefDaoProvider.get(), tvShowCategoryDaoProvider.get(), tvShowRemoteKeyDaoProvider.get(), tvShowDaoProvider.get(), episodeDaoProvider.get(), tvShowDownloadDaoProvider.get(), transactionManagerProvider.get(), sharedPreferenceUtilProvider.get());
    // Field injection has to come after construction because it writes into the instance just
    // created. The category helper is set first, and each get call asks this provider again.
    TvShowRepository_MembersInjector.injectTvShowPagingItemsByCategory(instance, tvShowPagingItemsByCategoryProvider.get());
    // Once this favorites helper is set, the instance is returned with both helper fields filled,
    // unless a provider returned null.
    TvShowRepository_MembersInjector.injectTvShowFavoritePagingItems(instance, tvShowFavoritePagingItemsProvider.get());
    return instance;
  }

  /**
   * This is a static shorthand for the constructor and takes the same fourteen providers in the
   * same order.
   */
  public static TvShowRepository_Factory create(Provider<FavoriteApi> favoriteApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<PlayApi> playApiProvider,
      Provider<SubtitlesApi> subtitlesApiProvider,
      Provider<TvShowAndCrossRefDao> tvShowAndCrossRefDaoProvider,
      Provider<TvShowCategoryAndCrossRefDao> tvShowCategoryDaoProvider,
      Provider<TvShowRemoteKeyDao> tvShowRemoteKeyDaoProvider,
      Provider<TvShowDao> tvShowDaoProvider, Provider<EpisodeDao> episodeDaoProvider,
      Provider<TvShowDownloadDao> tvShowDownloadDaoProvider,
      Provider<ITransactionManager> transactionManagerProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider,
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    return new TvShowRepository_Factory(favoriteApiProvider, infoApiProvider, playApiProvider, subtitlesApiProvider, tvShowAndCrossRefDaoProvider, tvShowCategoryDaoProvider, tvShowRemoteKeyDaoProvider, tvShowDaoProvider, episodeDaoProvider, tvShowDownloadDaoProvider, transactionManagerProvider, sharedPreferenceUtilProvider, tvShowPagingItemsByCategoryProvider, tvShowFavoritePagingItemsProvider);
  }

  /**
   * This only calls the constructor, so the two paging-helper fields remain unset. get is the path
   * that also fills them.
   */
  public static TvShowRepository newInstance(FavoriteApi favoriteApi, InfoApi infoApi,
      PlayApi playApi, SubtitlesApi subtitlesApi, TvShowAndCrossRefDao tvShowAndCrossRefDao,
      TvShowCategoryAndCrossRefDao tvShowCategoryDao, TvShowRemoteKeyDao tvShowRemoteKeyDao,
      TvShowDao tvShowDao, EpisodeDao episodeDao, TvShowDownloadDao tvShowDownloadDao,
      ITransactionManager transactionManager, SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvShowRepository(favoriteApi, infoApi, playApi, subtitlesApi, tvShowAndCrossRefDao, tvShowCategoryDao, tvShowRemoteKeyDao, tvShowDao, episodeDao, tvShowDownloadDao, transactionManager, sharedPreferenceUtil);
  }
}
