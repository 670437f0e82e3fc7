/*
 * Supplies a SearchHistoryDao: get() asks dbProvider for the AppDatabase, then
 * DataBaseModule.searchHistoryDao turns it into the DAO, which is null-checked before return.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.SearchHistoryDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SearchHistoryDaoFactory implements Factory<SearchHistoryDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_SearchHistoryDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SearchHistoryDao get() {
    return searchHistoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_SearchHistoryDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_SearchHistoryDaoFactory(module, dbProvider);
  }

  // Static so the same null-checked path can be used without a factory; the instance argument is
  // the module whose searchHistoryDao method does the work.
  public static SearchHistoryDao searchHistoryDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.searchHistoryDao(db));
  }
}
