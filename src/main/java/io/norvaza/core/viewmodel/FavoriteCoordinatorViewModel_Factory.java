/*
 * Builds FavoriteCoordinatorViewModel objects for Dagger's Factory contract from two providers.
 * The settings repository goes into the constructor, and the dispatcher is injected afterwards
 * through the shared base-class injector.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteCoordinatorViewModel_Factory implements Factory<FavoriteCoordinatorViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteCoordinatorViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteCoordinatorViewModel get() {
    // Each call to get() reads every provider again and builds a new instance. The dispatcher is
    // set only after the constructor returns, so it is not available during construction.
    FavoriteCoordinatorViewModel instance = newInstance(settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteCoordinatorViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteCoordinatorViewModel_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds with the repository alone, so whoever calls this directly must also set the dispatcher.
   */
  public static FavoriteCoordinatorViewModel newInstance(
      SettingsRepository settingsRepository) {
    return new FavoriteCoordinatorViewModel(settingsRepository);
  }
}
