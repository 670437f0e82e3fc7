/*
 * Produces a MovieDownloadDao by resolving the AppDatabase and passing it to
 * DataBaseModule.movieDownloadDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.MovieDownloadDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieDownloadDaoFactory implements Factory<MovieDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieDownloadDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieDownloadDao get() {
    // The database provider is queried on each call, and the module method runs again every time;
    // this class stores no DAO.
    return movieDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieDownloadDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieDownloadDaoFactory(module, dbProvider);
  }

  public static MovieDownloadDao movieDownloadDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides rejects a null from the module with a NullPointerException, so
    // consumers never receive a null download DAO.
    return Preconditions.checkNotNullFromProvides(instance.movieDownloadDao(db));
  }
}
