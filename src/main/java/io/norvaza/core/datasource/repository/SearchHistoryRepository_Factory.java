/*
 * Supplies SearchHistoryRepository instances to Dagger. Three Providers are kept, and each get()
 * resolves them and calls newInstance, which runs the repository constructor. The static create
 * builds the factory itself, and newInstance builds a repository from objects the caller already
 * holds.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.SearchHistoryDao;
import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

public final class SearchHistoryRepository_Factory implements Factory<SearchHistoryRepository> {
  /**
   * Unlike most sibling factories, the DAO comes first and the API second. That order runs through
   * the constructor, create, get() and newInstance alike.
   */
  private final Provider<SearchHistoryDao> searchHistoryDaoProvider;

  private final Provider<HistoryApi> historyApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public SearchHistoryRepository_Factory(Provider<SearchHistoryDao> searchHistoryDaoProvider,
      Provider<HistoryApi> historyApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.searchHistoryDaoProvider = searchHistoryDaoProvider;
    this.historyApiProvider = historyApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    // Returns a fresh repository each time. A null Provider stored by the constructor throws a
    // NullPointerException here.
    return newInstance(searchHistoryDaoProvider.get(), historyApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SearchHistoryRepository_Factory create(
      Provider<SearchHistoryDao> searchHistoryDaoProvider, Provider<HistoryApi> historyApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SearchHistoryRepository_Factory(searchHistoryDaoProvider, historyApiProvider, sharedPreferenceUtilProvider);
  }

  public static SearchHistoryRepository newInstance(SearchHistoryDao searchHistoryDao,
      HistoryApi historyApi, SharedPreferenceUtil sharedPreferenceUtil) {
    return new SearchHistoryRepository(searchHistoryDao, historyApi, sharedPreferenceUtil);
  }
}
