/*
 * Builds SearchSportEventCategoryViewModel objects. The constructor, reached through newInstance,
 * receives a sport event repository and a settings repository from the held providers. The
 * Dispatchers member is then injected through AbsViewModel_MembersInjector. Because of that order,
 * code running inside the constructor has no dispatcher yet.
 */
package io.norvaza.core.viewmodel.search.category;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SearchSportEventCategoryViewModel_Factory implements Factory<SearchSportEventCategoryViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SearchSportEventCategoryViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchSportEventCategoryViewModel get() {
    // Each call produces a separate view model; whether repositories are shared follows from what
    // the providers hand back.
    SearchSportEventCategoryViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Completes the object after construction, since the dispatcher is a member and not a
    // constructor argument; leaving this out would skip setting it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SearchSportEventCategoryViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SearchSportEventCategoryViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Only constructs, taking the repositories in constructor order; the dispatcher step from get()
   * is not included.
   */
  public static SearchSportEventCategoryViewModel newInstance(
      SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new SearchSportEventCategoryViewModel(sportEventRepository, settingsRepository);
  }
}
