/*
 * Supplies a MovieRemoteKeyDao on demand by taking an AppDatabase from dbProvider and passing it
 * to DataBaseModule.movieRemoteKeyDao. The factory holds only the module and the provider and
 * keeps no DAO, so each get() call reaches dbProvider and the module method once more.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.MovieRemoteKeyDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieRemoteKeyDaoFactory implements Factory<MovieRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieRemoteKeyDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieRemoteKeyDao get() {
    return movieRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieRemoteKeyDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieRemoteKeyDaoFactory(module, dbProvider);
  }

  // Static form lets callers build the null-checked DAO from a ready database without a factory
  // instance.
  public static MovieRemoteKeyDao movieRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.movieRemoteKeyDao(db));
  }
}
