/*
 * Assigns the two paging-helper fields of a TvShowRepository after it has been constructed. It
 * follows the same pattern as the SportEvent injector, with TvShow type arguments. injectMembers
 * reads one helper from each stored provider and hands it to a static setter.
 * TvShowRepository_Factory calls those static setters directly rather than injectMembers, so a
 * change to either setter affects both routes.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.tvshow.TvShow;

import javax.inject.Provider;

public final class TvShowRepository_MembersInjector implements MembersInjector<TvShowRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider;

  public TvShowRepository_MembersInjector(
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    this.tvShowPagingItemsByCategoryProvider = tvShowPagingItemsByCategoryProvider;
    this.tvShowFavoritePagingItemsProvider = tvShowFavoritePagingItemsProvider;
  }

  public static MembersInjector<TvShowRepository> create(
      Provider<LoadPagingItemsByCategoryDaoHelper<TvShow>> tvShowPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<TvShow>> tvShowFavoritePagingItemsProvider) {
    return new TvShowRepository_MembersInjector(tvShowPagingItemsByCategoryProvider, tvShowFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(TvShowRepository instance) {
    // The category helper is written before the favorites helper. A second call on the same
    // repository overwrites both fields with whatever the providers return then.
    injectTvShowPagingItemsByCategory(instance, tvShowPagingItemsByCategoryProvider.get());
    injectTvShowFavoritePagingItems(instance, tvShowFavoritePagingItemsProvider.get());
  }

  public static void injectTvShowPagingItemsByCategory(TvShowRepository instance,
      LoadPagingItemsByCategoryDaoHelper<TvShow> tvShowPagingItemsByCategory) {
    // This is a direct field write, so tvShowPagingItemsByCategory must stay accessible from this
    // package for both this class and the factory to compile.
    instance.tvShowPagingItemsByCategory = tvShowPagingItemsByCategory;
  }

  public static void injectTvShowFavoritePagingItems(TvShowRepository instance,
      LoadFavoritePagingItemsDaoHelper<TvShow> tvShowFavoritePagingItems) {
    // The favorites field is written the same way and has the same visibility requirement.
    instance.tvShowFavoritePagingItems = tvShowFavoritePagingItems;
  }
}
