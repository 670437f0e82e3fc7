/*
 * Supplies LinkRepository objects to Dagger from three providers: a PlainApi, a CacheUtils and a
 * SharedPreferenceUtil. create stores them, and every get asks each for a value and builds a new
 * repository through newInstance.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.PlainApi;
import io.norvaza.core.utils.CacheUtils;

import javax.inject.Provider;

public final class LinkRepository_Factory implements Factory<LinkRepository> {
  private final Provider<PlainApi> plainApiProvider;

  private final Provider<CacheUtils> cacheUtilsProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public LinkRepository_Factory(Provider<PlainApi> plainApiProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.plainApiProvider = plainApiProvider;
    this.cacheUtilsProvider = cacheUtilsProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public LinkRepository get() {
    // Providers are asked in argument order, PlainApi first, and a new LinkRepository comes back
    // from each call.
    return newInstance(plainApiProvider.get(), cacheUtilsProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static LinkRepository_Factory create(Provider<PlainApi> plainApiProvider,
      Provider<CacheUtils> cacheUtilsProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new LinkRepository_Factory(plainApiProvider, cacheUtilsProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds the repository from ready values; since the three parameter types differ, a wrong order
   * would not compile.
   */
  public static LinkRepository newInstance(PlainApi plainApi, CacheUtils cacheUtils,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new LinkRepository(plainApi, cacheUtils, sharedPreferenceUtil);
  }
}
