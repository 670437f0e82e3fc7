/*
 * Produces a LiveTvRemoteKeyDao by resolving the AppDatabase from dbProvider and handing it to
 * DataBaseModule.liveTvRemoteKeyDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.LiveTvRemoteKeyDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvRemoteKeyDaoFactory implements Factory<LiveTvRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_LiveTvRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LiveTvRemoteKeyDao get() {
    return liveTvRemoteKeyDao(module, dbProvider.get());
  }

  // create only stores the module and provider; no database is resolved and no DAO is built until
  // get is called.
  public static DataBaseModule_LiveTvRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_LiveTvRemoteKeyDaoFactory(module, dbProvider);
  }

  public static LiveTvRemoteKeyDao liveTvRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing DAO fails here rather than in the class that injects it.
    return Preconditions.checkNotNullFromProvides(instance.liveTvRemoteKeyDao(db));
  }
}
