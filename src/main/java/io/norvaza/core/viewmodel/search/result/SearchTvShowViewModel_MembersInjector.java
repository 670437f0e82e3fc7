/*
 * Sets the dispatcher on a SearchTvShowViewModel that already exists. On every injectMembers call
 * it takes a Dispatchers from the stored provider and hands it, with the instance, to
 * AbsViewModel_MembersInjector.injectDispatcher. The repositories are left alone because the
 * constructor provides them.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchTvShowViewModel_MembersInjector implements MembersInjector<SearchTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchTvShowViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
