/*
 * Hands a dispatcher to a SearchSportEventViewModel that is already constructed. injectMembers
 * requests a Dispatchers from the stored provider each time and passes it with the instance to
 * AbsViewModel_MembersInjector.injectDispatcher. The three repositories are constructor arguments
 * and are not set here.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventViewModel_MembersInjector implements MembersInjector<SearchSportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchSportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchSportEventViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
