/*
 * Produces SearchSportEventViewModel objects for Dagger. Unlike the other search view models, it
 * needs three repositories: search, sport event and settings. get() pulls all three from their
 * providers, builds the object through newInstance and then passes a Dispatchers to
 * AbsViewModel_MembersInjector.injectDispatcher, so the dispatcher arrives only after
 * construction.
 */
package io.norvaza.core.viewmodel.search.result;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SearchRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventViewModel_Factory implements Factory<SearchSportEventViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchSportEventViewModel get() {
    // The providers are asked left to right, in the order search, sport event, settings. This
    // matches the parameter order of newInstance. If any of these calls throws, the dispatcher
    // provider is never reached.
    SearchSportEventViewModel instance = newInstance(searchRepositoryProvider.get(), sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchSportEventViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventViewModel_Factory(searchRepositoryProvider, sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Only invokes the three-argument constructor, with no dispatcher injection. Anyone calling this
   * directly must pass the dispatcher on themselves, as get() does.
   */
  public static SearchSportEventViewModel newInstance(SearchRepository searchRepository,
      SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new SearchSportEventViewModel(searchRepository, sportEventRepository, settingsRepository);
  }
}
