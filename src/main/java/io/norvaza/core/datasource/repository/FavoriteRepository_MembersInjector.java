/*
 * Fills the episode paging helper field of an already built FavoriteRepository from a provider. It
 * does this either through injectMembers or through the static injectEpisodeFavoritePagingItems,
 * which FavoriteRepository_Factory calls directly.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.data.entity.tvshow.Episode;

import javax.inject.Provider;

public final class FavoriteRepository_MembersInjector implements MembersInjector<FavoriteRepository> {
  private final Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider;

  public FavoriteRepository_MembersInjector(
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    this.episodeFavoritePagingItemsProvider = episodeFavoritePagingItemsProvider;
  }

  public static MembersInjector<FavoriteRepository> create(
      Provider<LoadFavoritePagingItemsDaoHelper<Episode>> episodeFavoritePagingItemsProvider) {
    return new FavoriteRepository_MembersInjector(episodeFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(FavoriteRepository instance) {
    // Asks the provider for a value on each call and overwrites whatever the field held before.
    injectEpisodeFavoritePagingItems(instance, episodeFavoritePagingItemsProvider.get());
  }

  public static void injectEpisodeFavoritePagingItems(FavoriteRepository instance,
      LoadFavoritePagingItemsDaoHelper<Episode> episodeFavoritePagingItems) {
    // Assigns the field directly from another class, which Java allows only because the field is
    // not private and both classes share a package.
    instance.episodeFavoritePagingItems = episodeFavoritePagingItems;
  }
}
