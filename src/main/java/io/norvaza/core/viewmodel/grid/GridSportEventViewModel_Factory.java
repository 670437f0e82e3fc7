/*
 * Builds GridSportEventViewModel objects: get() takes a SportEventRepository and a
 * SettingsRepository from their providers, constructs the view model through newInstance, and then
 * sets the dispatcher with AbsViewModel_MembersInjector before returning it.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridSportEventViewModel_Factory implements Factory<GridSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridSportEventViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridSportEventViewModel get() {
    // The providers are queried on every call, and a new view model is made each time.
    GridSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Injection follows construction, so the dispatcher is absent inside the constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point that takes the same three providers, in the same order, as the constructor.
   */
  public static GridSportEventViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new GridSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Runs the constructor only; the result lacks a dispatcher until
   * GridSportEventViewModel_MembersInjector or injectDispatcher supplies one.
   */
  public static GridSportEventViewModel newInstance(SportEventRepository sportEventRepository,
      SettingsRepository settingsRepository) {
    return new GridSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
