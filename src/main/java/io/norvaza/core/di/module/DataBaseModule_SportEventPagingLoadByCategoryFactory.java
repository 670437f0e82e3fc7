/*
 * Supplies a paging-by-category loader for SportEvent: get() takes a SportEventAndCrossRefDao from
 * daoProvider and passes it to DataBaseModule.sportEventPagingLoadByCategory, returning the
 * null-checked result. It works like the Movie loader factory, with the cross-reference DAO as its
 * only input rather than the database.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;
import io.norvaza.core.datasource.db.dao.crossref.item.SportEventAndCrossRefDao;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataBaseModule_SportEventPagingLoadByCategoryFactory implements Factory<BasePagingLoadByCategoryDao<SportEvent>> {
  private final DataBaseModule module;

  private final Provider<SportEventAndCrossRefDao> daoProvider;

  // The constructor only stores the module and daoProvider; a null for either surfaces as
  // NullPointerException on the first get().
  public DataBaseModule_SportEventPagingLoadByCategoryFactory(DataBaseModule module,
      Provider<SportEventAndCrossRefDao> daoProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
  }

  @Override
  public BasePagingLoadByCategoryDao<SportEvent> get() {
    return sportEventPagingLoadByCategory(module, daoProvider.get());
  }

  public static DataBaseModule_SportEventPagingLoadByCategoryFactory create(DataBaseModule module,
      Provider<SportEventAndCrossRefDao> daoProvider) {
    return new DataBaseModule_SportEventPagingLoadByCategoryFactory(module, daoProvider);
  }

  public static BasePagingLoadByCategoryDao<SportEvent> sportEventPagingLoadByCategory(
      DataBaseModule instance, SportEventAndCrossRefDao dao) {
    return Preconditions.checkNotNullFromProvides(instance.sportEventPagingLoadByCategory(dao));
  }
}
