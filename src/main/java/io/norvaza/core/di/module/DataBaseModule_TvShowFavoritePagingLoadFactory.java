/*
 * Supplies a BaseFavoritePagingLoadDao<TvShow> by passing a TvShowDao to
 * DataBaseModule.tvShowFavoritePagingLoad. It depends on a DAO rather than on the database, so the
 * TvShowDao provider has to be resolvable before get can succeed.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.TvShowDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<TvShow>> {
  private final DataBaseModule module;

  private final Provider<TvShowDao> daoProvider;

  public DataBaseModule_TvShowFavoritePagingLoadFactory(DataBaseModule module, Provider<TvShowDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<TvShow> get() {
    // The TvShowDao is fetched on every call and the module method runs each time; reuse depends
    // only on provider scoping.
    return tvShowFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_TvShowFavoritePagingLoadFactory create(DataBaseModule module, Provider<TvShowDao> daoProvider) {
    return new DataBaseModule_TvShowFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<TvShow> tvShowFavoritePagingLoad(DataBaseModule instance, TvShowDao dao) {
    // A null result from the module becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.tvShowFavoritePagingLoad(dao));
  }
}
