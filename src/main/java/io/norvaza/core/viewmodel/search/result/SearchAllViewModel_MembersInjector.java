/*
 * Runs the injection step for a SearchAllViewModel that already exists. On each injectMembers call
 * it takes a fresh Dispatchers from the stored provider and passes it with the instance to
 * AbsViewModel_MembersInjector.injectDispatcher. Both repositories are left alone because they
 * come in through the constructor.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchAllViewModel_MembersInjector implements MembersInjector<SearchAllViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchAllViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchAllViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchAllViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchAllViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
