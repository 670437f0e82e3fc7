/*
 * Injects only the Dispatchers member into an existing SearchHistoryViewModel, through the shared
 * AbsViewModel_MembersInjector helper. No repositories are touched here, because those go in
 * through the constructor.
 */
package io.norvaza.core.viewmodel.search;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryViewModel_MembersInjector implements MembersInjector<SearchHistoryViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SearchHistoryViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SearchHistoryViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchHistoryViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SearchHistoryViewModel instance) {
    // Reads the provider once per instance being injected.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
