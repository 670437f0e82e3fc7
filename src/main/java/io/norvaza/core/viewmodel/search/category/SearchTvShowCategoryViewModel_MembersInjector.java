/*
 * Injects only the Dispatchers member into a SearchTvShowCategoryViewModel built elsewhere, using
 * a value from the held provider and the shared AbsViewModel_MembersInjector helper.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchTvShowCategoryViewModel_MembersInjector implements MembersInjector<SearchTvShowCategoryViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchTvShowCategoryViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchTvShowCategoryViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchTvShowCategoryViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchTvShowCategoryViewModel instance) {
    // One provider lookup is made for each instance passed to this method.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
