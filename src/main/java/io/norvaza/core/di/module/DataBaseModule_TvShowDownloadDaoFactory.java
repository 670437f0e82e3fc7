/*
 * Supplies a TvShowDownloadDao on demand by passing the AppDatabase from dbProvider to
 * DataBaseModule.tvShowDownloadDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.download.TvShowDownloadDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowDownloadDaoFactory implements Factory<TvShowDownloadDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_TvShowDownloadDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowDownloadDao get() {
    // Nothing is cached: each get() fetches the database again and calls the module again, so
    // instance reuse depends on those two.
    return tvShowDownloadDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowDownloadDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowDownloadDaoFactory(module, dbProvider);
  }

  public static TvShowDownloadDao tvShowDownloadDao(DataBaseModule instance, AppDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, rather than
    // passing null on.
    return Preconditions.checkNotNullFromProvides(instance.tvShowDownloadDao(db));
  }
}
