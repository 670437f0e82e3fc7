/*
 * Supplies SearchMovieViewModel objects to Dagger. get() first builds the view model from the
 * search and settings repositories through newInstance. It then gives the object a Dispatchers
 * from the third provider through AbsViewModel_MembersInjector.injectDispatcher, so the dispatcher
 * reaches the view model only after its constructor has finished.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SearchRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchMovieViewModel_Factory implements Factory<SearchMovieViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Stores the providers without checking them. A null provider only shows up as a
   * NullPointerException when get() calls it.
   */
  public SearchMovieViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchMovieViewModel get() {
    SearchMovieViewModel instance = newInstance(searchRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This runs after newInstance returns, so the dispatcher provider is consulted only once
    // construction has succeeded.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchMovieViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchMovieViewModel_Factory(searchRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static SearchMovieViewModel newInstance(SearchRepository searchRepository,
      SettingsRepository settingsRepository) {
    return new SearchMovieViewModel(searchRepository, settingsRepository);
  }
}
