/*
 * Builds CategoryCoordinatorViewModel instances in two steps: the settings repository is passed to
 * the constructor, then the dispatcher is set through the base view model's members injector.
 * get() runs both steps, so the instance it returns has both its dependencies set.
 */
package io.norvaza.core.viewmodel.userevents;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class CategoryCoordinatorViewModel_Factory implements Factory<CategoryCoordinatorViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public CategoryCoordinatorViewModel_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CategoryCoordinatorViewModel get() {
    // Each call asks both providers again, so whether instances are shared depends on how those
    // providers were bound, not on this factory.
    CategoryCoordinatorViewModel instance = newInstance(settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static CategoryCoordinatorViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new CategoryCoordinatorViewModel_Factory(settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Only runs the constructor; a caller using this directly must still inject the dispatcher, as
   * get() does on the next step.
   */
  public static CategoryCoordinatorViewModel newInstance(SettingsRepository settingsRepository) {
    return new CategoryCoordinatorViewModel(settingsRepository);
  }
}
