/*
 * Sets the Dispatchers member of a SearchMovieCategoryViewModel constructed elsewhere by passing
 * the provider's value to AbsViewModel_MembersInjector.injectDispatcher. Nothing else on the
 * object is injected here.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieCategoryViewModel_MembersInjector implements MembersInjector<SearchMovieCategoryViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchMovieCategoryViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchMovieCategoryViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieCategoryViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchMovieCategoryViewModel instance) {
    // The provider is consulted once for each injected instance.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
