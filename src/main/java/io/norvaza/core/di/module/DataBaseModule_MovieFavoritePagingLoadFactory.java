/*
 * Supplies a BaseFavoritePagingLoadDao<Movie> by passing a MovieDao to
 * DataBaseModule.movieFavoritePagingLoad. Unlike the database-backed factories, it depends on
 * another DAO, so the database reaches it only through whatever supplies the MovieDao provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.MovieDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_MovieFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<Movie>> {
  private final DataBaseModule module;

  private final Provider<MovieDao> daoProvider;

  public DataBaseModule_MovieFavoritePagingLoadFactory(DataBaseModule module, Provider<MovieDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<Movie> get() {
    // Each call pulls a MovieDao from daoProvider and runs the module again, with no caching in
    // this class.
    return movieFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_MovieFavoritePagingLoadFactory create(DataBaseModule module, Provider<MovieDao> daoProvider) {
    return new DataBaseModule_MovieFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<Movie> movieFavoritePagingLoad(DataBaseModule instance, MovieDao dao) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.movieFavoritePagingLoad(dao));
  }
}
