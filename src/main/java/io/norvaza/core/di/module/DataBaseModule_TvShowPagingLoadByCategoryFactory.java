/*
 * Supplies a BasePagingLoadByCategoryDao<TvShow> by passing a TvShowAndCrossRefDao from
 * daoProvider to DataBaseModule.tvShowPagingLoadByCategory. It follows the same route as the live
 * TV category factory but is typed for TvShow.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.TvShowAndCrossRefDao;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_TvShowPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<TvShow>> {
  private final DataBaseModule module;

  private final Provider<TvShowAndCrossRefDao> daoProvider;

  public DataBaseModule_TvShowPagingLoadByCategoryFactory(DataBaseModule module, Provider<TvShowAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<TvShow> get() {
    // daoProvider is queried on every get, and this class holds no DAO, so any sharing of the
    // result depends on the provider's scope.
    return tvShowPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_TvShowPagingLoadByCategoryFactory create(DataBaseModule module, Provider<TvShowAndCrossRefDao> daoProvider) {
    return new DataBaseModule_TvShowPagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<TvShow> tvShowPagingLoadByCategory(DataBaseModule instance, TvShowAndCrossRefDao dao) {
    // The module result must be non-null, or checkNotNullFromProvides throws a
    // NullPointerException before the DAO reaches any consumer.
    return Preconditions.checkNotNullFromProvides(instance.tvShowPagingLoadByCategory(dao));
  }
}
