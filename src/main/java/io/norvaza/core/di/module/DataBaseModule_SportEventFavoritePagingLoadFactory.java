/*
 * Supplies a favorites paging loader for SportEvent: unlike the factories that start from the
 * database, get() takes an already built SportEventDao from daoProvider and hands it to
 * DataBaseModule.sportEventFavoritePagingLoad. So the loader depends on whatever SportEventDao
 * that provider returns, and a fresh call to both is made on each get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.SportEventDao;
import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventFavoritePagingLoadFactory implements Factory<BaseFavoritePagingLoadDao<SportEvent>> {
  private final DataBaseModule module;

  private final Provider<SportEventDao> daoProvider;

  public DataBaseModule_SportEventFavoritePagingLoadFactory(DataBaseModule module,
      Provider<SportEventDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BaseFavoritePagingLoadDao<SportEvent> get() {
    return sportEventFavoritePagingLoad(module, daoProvider.get());
  }

  public static DataBaseModule_SportEventFavoritePagingLoadFactory create(DataBaseModule module,
      Provider<SportEventDao> daoProvider) {
    return new DataBaseModule_SportEventFavoritePagingLoadFactory(module, daoProvider);
  }

  public static BaseFavoritePagingLoadDao<SportEvent> sportEventFavoritePagingLoad(
      DataBaseModule instance, SportEventDao dao) {
    // A null loader from the module raises NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.sportEventFavoritePagingLoad(dao));
  }
}
