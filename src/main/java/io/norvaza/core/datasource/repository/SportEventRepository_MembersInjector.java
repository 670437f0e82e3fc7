/*
 * Sets the two paging-helper fields of an already constructed SportEventRepository, using Dagger's
 * MembersInjector contract. The constructor only stores the providers. injectMembers takes one
 * value from each provider and passes it to a static setter, which writes the field. Other wiring
 * code that already holds a helper can call the static setters directly. The category helper is
 * always written before the favorites helper.
 */
package io.norvaza.core.datasource.repository;

import dagger.MembersInjector;

import io.norvaza.core.datasource.db.helper.item.LoadFavoritePagingItemsDaoHelper;
import io.norvaza.core.datasource.db.helper.item.LoadPagingItemsByCategoryDaoHelper;
import io.norvaza.data.entity.SportEvent;

import javax.inject.Provider;

public final class SportEventRepository_MembersInjector implements MembersInjector<SportEventRepository> {
  private final Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider;

  private final Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider;

  public SportEventRepository_MembersInjector(
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    this.sportEventPagingItemsByCategoryProvider = sportEventPagingItemsByCategoryProvider;
    this.sportEventFavoritePagingItemsProvider = sportEventFavoritePagingItemsProvider;
  }

  public static MembersInjector<SportEventRepository> create(
      Provider<LoadPagingItemsByCategoryDaoHelper<SportEvent>> sportEventPagingItemsByCategoryProvider,
      Provider<LoadFavoritePagingItemsDaoHelper<SportEvent>> sportEventFavoritePagingItemsProvider) {
    return new SportEventRepository_MembersInjector(sportEventPagingItemsByCategoryProvider, sportEventFavoritePagingItemsProvider);
  }

  @Override
  public void injectMembers(SportEventRepository instance) {
    // Each call to injectMembers asks both providers again, and a null from a provider is stored
    // unchecked. Calling it twice on one repository overwrites both fields with the second pair of
    // values.
    injectSportEventPagingItemsByCategory(instance, sportEventPagingItemsByCategoryProvider.get());
    injectSportEventFavoritePagingItems(instance, sportEventFavoritePagingItemsProvider.get());
  }

  public static void injectSportEventPagingItemsByCategory(SportEventRepository instance,
      LoadPagingItemsByCategoryDaoHelper<SportEvent> sportEventPagingItemsByCategory) {
    // This writes the field directly, so sportEventPagingItemsByCategory must stay visible from
    // this package or this class stops compiling.
    instance.sportEventPagingItemsByCategory = sportEventPagingItemsByCategory;
  }

  public static void injectSportEventFavoritePagingItems(SportEventRepository instance,
      LoadFavoritePagingItemsDaoHelper<SportEvent> sportEventFavoritePagingItems) {
    // This is the same direct write as the category setter, so the favorites field has the same
    // visibility requirement.
    instance.sportEventFavoritePagingItems = sportEventFavoritePagingItems;
  }
}
