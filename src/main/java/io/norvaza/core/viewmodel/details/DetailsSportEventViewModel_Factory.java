/*
 * Supplies DetailsSportEventViewModel in two steps. get builds the view model from the sport event
 * and settings repositories. It then passes a Dispatchers object to the finished instance through
 * AbsViewModel's member injector. The dispatcher is thus set on this path only after the
 * constructor has returned. Each get yields a new view model.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsSportEventViewModel_Factory implements Factory<DetailsSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsSportEventViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsSportEventViewModel get() {
    // The sport event provider is asked before the settings provider, and the dispatcher provider
    // only after construction.
    DetailsSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DetailsSportEventViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the view model without the dispatcher step; callers using it must inject the dispatcher
   * themselves.
   */
  public static DetailsSportEventViewModel newInstance(SportEventRepository sportEventRepository,
      SettingsRepository settingsRepository) {
    return new DetailsSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
