/*
 * Produces the MovieCategoryAndCrossRefDao binding by resolving the AppDatabase and calling
 * DataBaseModule.movieCategoryDao, whose name is shorter than the type it returns.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.AppDatabase;
import io.norvaza.core.datasource.db.dao.crossref.category.MovieCategoryAndCrossRefDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieCategoryDaoFactory implements Factory<MovieCategoryAndCrossRefDao> {
  private final DataBaseModule module;

  private final Provider<AppDatabase> dbProvider;

  public DataBaseModule_MovieCategoryDaoFactory(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public MovieCategoryAndCrossRefDao get() {
    // Each call resolves dbProvider afresh and asks the module again, so nothing is cached in this
    // factory.
    return movieCategoryDao(module, dbProvider.get());
  }

  public static DataBaseModule_MovieCategoryDaoFactory create(DataBaseModule module, Provider<AppDatabase> dbProvider) {
    return new DataBaseModule_MovieCategoryDaoFactory(module, dbProvider);
  }

  public static MovieCategoryAndCrossRefDao movieCategoryDao(DataBaseModule instance, AppDatabase db) {
    // A null return from the module is turned into a NullPointerException here, before any
    // consumer receives it.
    return Preconditions.checkNotNullFromProvides(instance.movieCategoryDao(db));
  }
}
