/*
 * Creates the generic LoadPagingItemsByCategoryDaoHelper for Dagger from one provider of a
 * BasePagingLoadByCategoryDao with the same element type T. get asks the provider for a DAO on
 * every call and passes it to newInstance, so each call returns a new helper; create only stores
 * the provider.
 */
package io.norvaza.core.datasource.db.helper.item;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.base.load.BasePagingLoadByCategoryDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadPagingItemsByCategoryDaoHelper_Factory<T> implements Factory<LoadPagingItemsByCategoryDaoHelper<T>> {
  private final Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider;

  public LoadPagingItemsByCategoryDaoHelper_Factory(
      Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public LoadPagingItemsByCategoryDaoHelper<T> get() {
    // Whether this DAO is shared between helpers depends on the provider's scoping.
    return newInstance(itemDaoProvider.get());
  }

  public static <T> LoadPagingItemsByCategoryDaoHelper_Factory<T> create(
      Provider<BasePagingLoadByCategoryDao<T>> itemDaoProvider) {
    return new LoadPagingItemsByCategoryDaoHelper_Factory<T>(itemDaoProvider);
  }

  public static <T> LoadPagingItemsByCategoryDaoHelper<T> newInstance(
      BasePagingLoadByCategoryDao<T> itemDao) {
    // The helper gets the DAO with the same type argument T it was built for.
    return new LoadPagingItemsByCategoryDaoHelper<T>(itemDao);
  }
}
