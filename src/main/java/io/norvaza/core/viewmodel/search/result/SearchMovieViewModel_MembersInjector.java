/*
 * Applies the dispatcher to a SearchMovieViewModel that already exists. Every injectMembers call
 * fetches a Dispatchers from the single stored provider and passes it with the instance to
 * AbsViewModel_MembersInjector.injectDispatcher. The repositories are not involved, since the
 * constructor takes them.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieViewModel_MembersInjector implements MembersInjector<SearchMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchMovieViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
