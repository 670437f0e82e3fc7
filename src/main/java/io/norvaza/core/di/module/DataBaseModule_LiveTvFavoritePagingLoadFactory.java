/*
 * Dagger factory for the paging-load view of favourite live TV items. It takes a LiveTvDao
 * provider and passes the DAO to DataBaseModule.liveTvFavoritePagingLoad.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.LiveTvDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_LiveTvFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<LiveTv>> {
  private final DataBaseModule module;

  // Depends on the LiveTvDao binding, not on AppDatabase, so this binding is resolved through the
  // DAO factory first.
  private final Provider<LiveTvDao> daoProvider;

  public DataBaseModule_LiveTvFavoritePagingLoadFactory(DataBaseModule module, Provider<LiveTvDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<LiveTv> get() {
    // The DAO comes from its provider on each call; whether it is shared depends on the scope of
    // that binding.
    return liveTvFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_LiveTvFavoritePagingLoadFactory create(DataBaseModule module, Provider<LiveTvDao> daoProvider) {
    return new DataBaseModule_LiveTvFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<LiveTv> liveTvFavoritePagingLoad(DataBaseModule instance, LiveTvDao dao) {
    // A null return from the module method is rejected with NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.liveTvFavoritePagingLoad(dao));
  }
}
