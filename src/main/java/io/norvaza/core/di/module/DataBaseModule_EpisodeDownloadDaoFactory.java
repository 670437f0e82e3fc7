/*
 * Dagger factory that builds the EpisodeDownloadDao through DataBaseModule. It takes its
 * AppDatabase from a provider at call time.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.EpisodeDownloadDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_EpisodeDownloadDaoFactory implements Factory<EpisodeDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_EpisodeDownloadDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public EpisodeDownloadDao get() {
    // The database provider is queried on every get, and nothing is kept between calls, so reuse
    // depends on the scope set in the component.
    return episodeDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_EpisodeDownloadDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_EpisodeDownloadDaoFactory(module, dbProvider);
  }

  public static EpisodeDownloadDao episodeDownloadDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException at
    // the point of injection.
    return Preconditions.checkNotNullFromProvides(instance.episodeDownloadDao(db));
  }
}
