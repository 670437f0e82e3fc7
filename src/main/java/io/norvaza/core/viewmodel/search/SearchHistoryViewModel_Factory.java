/*
 * Builds SearchHistoryViewModel objects: get() passes a search history repository and a settings
 * repository from its providers to the constructor via newInstance. It then injects a Dispatchers
 * value as a member through AbsViewModel_MembersInjector. Because that injection comes second, the
 * dispatcher is not yet set while the constructor runs.
 */
package io.norvaza.core.viewmodel.search;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchHistoryViewModel_Factory implements Factory<SearchHistoryViewModel> {
  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchHistoryViewModel_Factory(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchHistoryViewModel get() {
    // A new view model is created on every call; the two repository providers are each read once
    // per call.
    SearchHistoryViewModel instance = newInstance(searchHistoryRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Required after construction, since the dispatcher is not a constructor parameter and
    // newInstance leaves it to the caller.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchHistoryViewModel_Factory create(
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchHistoryViewModel_Factory(searchHistoryRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Construction only, without the dispatcher step that get() adds.
   */
  public static SearchHistoryViewModel newInstance(
      SearchHistoryRepository searchHistoryRepository, SettingsRepository settingsRepository) {
    return new SearchHistoryViewModel(searchHistoryRepository, settingsRepository);
  }
}
