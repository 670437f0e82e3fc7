/*
 * Dagger factory producing an EpisodeDao by passing the provided AppDatabase to
 * DataBaseModule.episodeDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.EpisodeDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_EpisodeDaoFactory implements Factory<EpisodeDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeDao get() {
    // Each call fetches the database from the provider and asks the module again; this class holds
    // no cached DAO.
    return episodeDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeDaoFactory(module, dbProvider);
  }

  public static EpisodeDao episodeDao(DataBaseModule instance, AppDatabase db) {
    // A null return from the module method throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.episodeDao(db));
  }
}
