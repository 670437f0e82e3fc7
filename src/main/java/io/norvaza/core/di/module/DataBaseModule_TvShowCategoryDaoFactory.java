/*
 * Supplies a TvShowCategoryAndCrossRefDao on demand by applying DataBaseModule.tvShowCategoryDao
 * to the AppDatabase that dbProvider returns.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.TvShowCategoryAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowCategoryDaoFactory implements Factory<TvShowCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowCategoryDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowCategoryAndCrossRefDao get() {
    // The database is fetched per call and the DAO is not stored, so repeated calls reach both
    // dbProvider and the module each time.
    return tvShowCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowCategoryDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowCategoryDaoFactory(module, dbProvider);
  }

  public static TvShowCategoryAndCrossRefDao tvShowCategoryDao(DataBaseModule instance,
      AppDatabase db) {
    // A null from tvShowCategoryDao becomes a NullPointerException here, so callers never get a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(instance.tvShowCategoryDao(db));
  }
}
