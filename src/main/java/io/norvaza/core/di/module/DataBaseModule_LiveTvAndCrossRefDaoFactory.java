/*
 * Dagger factory that hands out the LiveTvAndCrossRefDao by passing the provided AppDatabase to
 * DataBaseModule.liveTvAndCrossRefDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvAndCrossRefDaoFactory implements Factory<LiveTvAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvAndCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvAndCrossRefDao get() {
    // The database is resolved lazily, when get runs rather than when the factory is built, and
    // the module is called afresh on each request.
    return liveTvAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_LiveTvAndCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvAndCrossRefDaoFactory(module, dbProvider);
  }

  public static LiveTvAndCrossRefDao liveTvAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    // A null DAO from the module fails here with NullPointerException rather than reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.liveTvAndCrossRefDao(db));
  }
}
