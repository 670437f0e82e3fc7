/*
 * Dagger factory that supplies the episode remote-key DAO by calling
 * DataBaseModule.episodeRemoteKeyDao with the AppDatabase from the injected provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.remotekey.EpisodeRemoteKeyDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_EpisodeRemoteKeyDaoFactory implements Factory<EpisodeRemoteKeyDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeRemoteKeyDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeRemoteKeyDao get() {
    // Each invocation pulls the database from its provider and calls the module again; no DAO is
    // cached in this factory.
    return episodeRemoteKeyDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeRemoteKeyDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeRemoteKeyDaoFactory(module, dbProvider);
  }

  public static EpisodeRemoteKeyDao episodeRemoteKeyDao(DataBaseModule instance, AppDatabase db) {
    // The provider method must return a non-null DAO; if it returns null, this check throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.episodeRemoteKeyDao(db));
  }
}
