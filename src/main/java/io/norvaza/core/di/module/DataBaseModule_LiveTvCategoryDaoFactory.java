/*
 * Dagger factory whose output is a LiveTvCategoryAndCrossRefDao, obtained from
 * DataBaseModule.liveTvCategoryDao with the AppDatabase from the provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.LiveTvCategoryAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvCategoryDaoFactory implements Factory<LiveTvCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvCategoryAndCrossRefDao get() {
    // The database is looked up through its provider on every call, and this class stores no
    // instance, so each call gets whatever the module method returns.
    return liveTvCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvCategoryDaoFactory(module, dbProvider);
  }

  public static LiveTvCategoryAndCrossRefDao liveTvCategoryDao(DataBaseModule instance, AppDatabase db) {
    // If the module method yields null, checkNotNullFromProvides throws NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.liveTvCategoryDao(db));
  }
}
