/*
 * Supplies a BasePagingLoadByCategoryDao<LiveTv> by taking a LiveTvAndCrossRefDao from its
 * provider and passing it to DataBaseModule.liveTvPagingLoadByCategory. The instance get path and
 * the static helper both end in that same module call and null check.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.LiveTvAndCrossRefDao;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<LiveTv>> {
  private final DataBaseModule module;

  private final Provider<LiveTvAndCrossRefDao> daoProvider;

  public DataBaseModule_LiveTvPagingLoadByCategoryFactory(DataBaseModule module, Provider<LiveTvAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<LiveTv> get() {
    // The dao is pulled from daoProvider on every call and this class keeps no result, so any
    // reuse of the DAO depends on how that provider is scoped.
    return liveTvPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_LiveTvPagingLoadByCategoryFactory create(DataBaseModule module, Provider<LiveTvAndCrossRefDao> daoProvider) {
    return new DataBaseModule_LiveTvPagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<LiveTv> liveTvPagingLoadByCategory(DataBaseModule instance, LiveTvAndCrossRefDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.liveTvPagingLoadByCategory(dao));
  }
}
