/*
 * Supplies a paging-by-category loader for Movie items on demand: get() pulls a
 * MovieAndCrossRefDao from daoProvider, hands it to DataBaseModule.moviePagingLoadByCategory, and
 * returns the result after a null check. No result is stored, so every get() call asks daoProvider
 * and the module again.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.MovieAndCrossRefDao;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MoviePagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<Movie>> {
  private final DataBaseModule module;

  private final Provider<MovieAndCrossRefDao> daoProvider;

  public DataBaseModule_MoviePagingLoadByCategoryFactory(DataBaseModule module,
      Provider<MovieAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<Movie> get() {
    return moviePagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_MoviePagingLoadByCategoryFactory create(DataBaseModule module,
      Provider<MovieAndCrossRefDao> daoProvider) {
    return new DataBaseModule_MoviePagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<Movie> moviePagingLoadByCategory(
      DataBaseModule instance, MovieAndCrossRefDao dao) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null loader from here.
    return Preconditions.checkNotNullFromProvides(instance.moviePagingLoadByCategory(dao));
  }
}
