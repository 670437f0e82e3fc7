/*
 * Builds TvGuideRepository instances by holding a provider for each of its five constructor
 * dependencies. No dependency is created until get runs. get then asks every provider for a value
 * and passes them to newInstance, which only calls the constructor. Unlike the TV show factory, no
 * field injection follows construction.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;

import javax.inject.Provider;

public final class TvGuideRepository_Factory implements Factory<TvGuideRepository> {
  private final Provider<EpgApi> epgApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<LiveTvDao> liveTvDaoProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public TvGuideRepository_Factory(Provider<EpgApi> epgApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.epgApiProvider = epgApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.liveTvDaoProvider = liveTvDaoProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public TvGuideRepository get() {
    // Values are fetched in constructor order on each get call. With unscoped providers, each call
    // yields a new repository with new dependencies. If any provider throws, no repository is
    // returned.
    return newInstance(epgApiProvider.get(), infoApiProvider.get(), favoriteApiProvider.get(), liveTvDaoProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static TvGuideRepository_Factory create(Provider<EpgApi> epgApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<LiveTvDao> liveTvDaoProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    // This is a static shorthand for the constructor and takes the five providers in the same
    // order.
    return new TvGuideRepository_Factory(epgApiProvider, infoApiProvider, favoriteApiProvider, liveTvDaoProvider, sharedPreferenceUtilProvider);
  }

  /**
   * This is static, so callers that already hold all five dependencies can build the repository
   * without any providers.
   */
  public static TvGuideRepository newInstance(EpgApi epgApi, InfoApi infoApi,
      FavoriteApi favoriteApi, LiveTvDao liveTvDao, SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvGuideRepository(epgApi, infoApi, favoriteApi, liveTvDao, sharedPreferenceUtil);
  }
}
