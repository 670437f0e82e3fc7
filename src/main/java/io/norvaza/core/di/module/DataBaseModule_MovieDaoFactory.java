/*
 * Produces a MovieDao from the AppDatabase supplied by dbProvider via DataBaseModule.movieDao.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.MovieDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieDaoFactory implements Factory<MovieDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieDao get() {
    // MovieDao is also the input type that the movie favorite paging factory asks for, so this
    // result can sit one step before that binding.
    return movieDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieDaoFactory(module, dbProvider);
  }

  public static MovieDao movieDao(DataBaseModule instance, AppDatabase db) {
    // The module result is checked for null, and a null makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.movieDao(db));
  }
}
