/*
 * Builds SearchAllViewModel objects for Dagger. get() constructs one from the search and settings
 * repositories through newInstance, then passes a Dispatchers from its own provider to
 * AbsViewModel_MembersInjector.injectDispatcher before returning it. Repositories arrive through
 * the constructor, while the dispatcher is handed over only after construction.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SearchRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchAllViewModel_Factory implements Factory<SearchAllViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchAllViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchAllViewModel get() {
    // Java evaluates arguments left to right, so the search provider is asked before the settings
    // provider. If either of them or the constructor throws, the dispatcher provider is never
    // queried. A new view model is built on every call.
    SearchAllViewModel instance = newInstance(searchRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchAllViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchAllViewModel_Factory(searchRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static SearchAllViewModel newInstance(SearchRepository searchRepository,
      SettingsRepository settingsRepository) {
    return new SearchAllViewModel(searchRepository, settingsRepository);
  }
}
