/*
 * Produces a MovieAndCrossRefDao by resolving the AppDatabase from dbProvider and handing it to
 * DataBaseModule.movieAndCrossRefDao, with a null check on the result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieAndCrossRefDaoFactory implements Factory<MovieAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieAndCrossRefDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieAndCrossRefDao get() {
    // The database is looked up again on each call; this class holds no DAO between calls.
    return movieAndCrossRefDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieAndCrossRefDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieAndCrossRefDaoFactory(module, dbProvider);
  }

  // Callers that already hold an AppDatabase can use this static form directly and skip the
  // provider while keeping the same null check.
  public static MovieAndCrossRefDao movieAndCrossRefDao(DataBaseModule instance, AppDatabase db) {
    return Preconditions.checkNotNullFromProvides(instance.movieAndCrossRefDao(db));
  }
}
