/*
 * Supplies a TvShowAndCrossRefDao: get() takes the AppDatabase from dbProvider and passes it to
 * DataBaseModule.tvShowAndCrossRefDao, throwing NullPointerException if the module returns null.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowAndCrossRefDaoFactory implements Factory<TvShowAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  // Construction stores the arguments and fetches nothing, so the database is first requested on
  // get().
  public DataBaseModule_TvShowAndCrossRefDaoFactory(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TvShowAndCrossRefDao get() {
    // Each call goes to dbProvider and the module again; this class holds no DAO of its own.
    return tvShowAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_TvShowAndCrossRefDaoFactory create(DataBaseModule module,
      Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_TvShowAndCrossRefDaoFactory(module, dbProvider);
  }

  public static TvShowAndCrossRefDao tvShowAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.tvShowAndCrossRefDao(db));
  }
}
