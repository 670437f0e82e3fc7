/*
 * Sets only the Dispatchers member on a SearchLiveTvCategoryViewModel that already exists,
 * delegating to AbsViewModel_MembersInjector.injectDispatcher with a value from the held provider.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchLiveTvCategoryViewModel_MembersInjector implements MembersInjector<SearchLiveTvCategoryViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchLiveTvCategoryViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchLiveTvCategoryViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchLiveTvCategoryViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchLiveTvCategoryViewModel instance) {
    // A fresh provider lookup happens for each instance passed in.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
