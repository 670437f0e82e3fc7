/*
 * Fills the two paging-helper fields of an already built LiveTvRepository. It can do this from
 * stored providers through injectMembers, or from given values through the static inject methods,
 * which LiveTvRepository_Factory.get() calls directly after construction.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.livetv.LiveTv;

import javax.inject.Provider;

public final class LiveTvRepository_MembersInjector implements MembersInjector<LiveTvRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider;

  public LiveTvRepository_MembersInjector(
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    this.liveTvPagingItemsByCategoryProvider = liveTvPagingItemsByCategoryProvider;
    this.liveTvFavoritePagingItemsProvider = liveTvFavoritePagingItemsProvider;
  }

  /**
   * Same as the constructor; provider values are fetched only when injectMembers runs, not here.
   */
  public static MembersInjector<LiveTvRepository> create(
      Provider<LoadPagingItemsByCategoryDaoHelper<LiveTv>> liveTvPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<LiveTv>> liveTvFavoritePagingItemsProvider) {
    return new LiveTvRepository_MembersInjector(liveTvPagingItemsByCategoryProvider, liveTvFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(LiveTvRepository instance) {
    // Sets the category helper before the favorite helper, fetching a value from each provider on
    // every call and overwriting whatever the fields held before.
    injectLiveTvPagingItemsByCategory(instance, liveTvPagingItemsByCategoryProvider.get());
    injectLiveTvFavoritePagingItems(instance, liveTvFavoritePagingItemsProvider.get());
  }

  public static void injectLiveTvPagingItemsByCategory(LiveTvRepository instance,
      LoadPagingItemsByCategoryDaoHelper<LiveTv> liveTvPagingItemsByCategory) {
    // Assigns the field directly, which requires it to be visible from this package; a null helper
    // is stored as given, with no check.
    instance.liveTvPagingItemsByCategory = liveTvPagingItemsByCategory;
  }

  public static void injectLiveTvFavoritePagingItems(LiveTvRepository instance,
      LoadFavoritePagingItemsDaoHelper<LiveTv> liveTvFavoritePagingItems) {
    // Same direct write as above, for the favorite-items helper.
    instance.liveTvFavoritePagingItems = liveTvFavoritePagingItems;
  }
}
