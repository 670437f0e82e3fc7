/*
 * Creates the generic LoadFavoritePagingItemsDaoHelper for Dagger from one provider of a
 * BaseFavoritePagingLoadDao with the same element type T. get resolves the provider on each call
 * and hands the DAO to newInstance, so every call returns a new helper; create only wraps the
 * provider.
 */
package io.norvaza.core.datasource.db.helper.item;

import dagger.internal.Factory;

import io.norvaza.core.datasource.db.dao.base.load.BaseFavoritePagingLoadDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadFavoritePagingItemsDaoHelper_Factory<T> implements Factory<LoadFavoritePagingItemsDaoHelper<T>> {
  private final Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider;

  public LoadFavoritePagingItemsDaoHelper_Factory(
      Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider) {
    this.itemDaoProvider = itemDaoProvider;
  }

  @Override
  public LoadFavoritePagingItemsDaoHelper<T> get() {
    // Which DAO instance is passed depends on how the provider is scoped.
    return newInstance(itemDaoProvider.get());
  }

  public static <T> LoadFavoritePagingItemsDaoHelper_Factory<T> create(
      Provider<BaseFavoritePagingLoadDao<T>> itemDaoProvider) {
    return new LoadFavoritePagingItemsDaoHelper_Factory<T>(itemDaoProvider);
  }

  public static <T> LoadFavoritePagingItemsDaoHelper<T> newInstance(
      BaseFavoritePagingLoadDao<T> itemDao) {
    // The type argument T is carried from the DAO to the helper unchanged.
    return new LoadFavoritePagingItemsDaoHelper<T>(itemDao);
  }
}
