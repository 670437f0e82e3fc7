/*
 * Builds UpdateViewModel objects for Dagger from four providers. The update, changelog and
 * settings repositories go into the constructor in that order, and the dispatcher is injected once
 * the object exists. create stores providers without reading them, and newInstance builds without
 * the dispatcher.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UpdateRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<ChangelogRepository> changelogRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider,
      Provider<ChangelogRepository> changelogRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.changelogRepositoryProvider = changelogRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateViewModel get() {
    // Every get() reads each repository provider once, left to right, and returns a distinct
    // UpdateViewModel. Whether the repositories are shared between instances depends on how the
    // providers are bound.
    UpdateViewModel instance = newInstance(updateRepositoryProvider.get(), changelogRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Set after construction through the base-class setter, so the UpdateViewModel constructor
    // cannot use the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateViewModel_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<ChangelogRepository> changelogRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateViewModel_Factory(updateRepositoryProvider, changelogRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Returns an instance without the dispatcher, so apply UpdateViewModel_MembersInjector
   * afterwards.
   */
  public static UpdateViewModel newInstance(UpdateRepository updateRepository,
      ChangelogRepository changelogRepository, SettingsRepository settingsRepository) {
    return new UpdateViewModel(updateRepository, changelogRepository, settingsRepository);
  }
}
