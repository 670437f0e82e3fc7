/*
 * Dagger factory for the paging-load view of favourite episodes. It depends on an EpisodeDao
 * provider, not on the database directly, and passes the DAO to
 * DataBaseModule.episodeFavoritePagingLoad.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.EpisodeDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_EpisodeFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<Episode>> {
  private final DataBaseModule module;

  // Because the input is an EpisodeDao provider, this binding comes after the EpisodeDao binding
  // in the dependency graph.
  private final Provider<EpisodeDao> daoProvider;

  public DataBaseModule_EpisodeFavoritePagingLoadFactory(DataBaseModule module, Provider<EpisodeDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<Episode> get() {
    // Asks the provider for the DAO on each call; whether that returns a shared instance depends
    // on the scope of the EpisodeDao binding.
    return episodeFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_EpisodeFavoritePagingLoadFactory create(DataBaseModule module, Provider<EpisodeDao> daoProvider) {
    return new DataBaseModule_EpisodeFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<Episode> episodeFavoritePagingLoad(DataBaseModule instance, EpisodeDao dao) {
    // A null result from the module method throws NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.episodeFavoritePagingLoad(dao));
  }
}
