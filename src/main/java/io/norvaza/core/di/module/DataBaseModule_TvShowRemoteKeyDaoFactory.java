/*
 * Produces a TvShowRemoteKeyDao from the AppDatabase supplied by dbProvider via
 * DataBaseModule.tvShowRemoteKeyDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.TvShowRemoteKeyDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowRemoteKeyDaoFactory implements Factory<TvShowRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowRemoteKeyDao get() {
    // The database is resolved again on each call, and the module builds or returns the DAO each
    // time; nothing is stored here.
    return tvShowRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowRemoteKeyDaoFactory(module, dbProvider);
  }

  public static TvShowRemoteKeyDao tvShowRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // A null from the module is rejected with a NullPointerException, so callers never see a null
    // remote-key DAO.
    return Preconditions.checkNotNullFromProvides(instance.tvShowRemoteKeyDao(db));
  }
}
