/*
 * Sets the Dispatchers member on an existing SearchSportEventCategoryViewModel, taking the value
 * from the held provider and passing it to AbsViewModel_MembersInjector.injectDispatcher.
 * Repositories are not handled here.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventCategoryViewModel_MembersInjector implements MembersInjector<SearchSportEventCategoryViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventCategoryViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchSportEventCategoryViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventCategoryViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchSportEventCategoryViewModel instance) {
    // The provider is read again for every instance injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
