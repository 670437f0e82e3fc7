/*
 * Makes RecentViewModel objects for Dagger. get obtains a RecentRepository and a
 * SettingsRepository, passes both to the constructor in newInstance, and then sets a Dispatchers
 * value on the new object with AbsViewModel_MembersInjector. The constructor must run before the
 * injection step, which needs a finished instance.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentViewModel_Factory implements Factory<RecentViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentViewModel get() {
    // A new RecentViewModel is created on every get; the providers decide whether the repositories
    // are reused.
    RecentViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is applied after construction, so it is not yet supplied by this factory
    // while the constructor runs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentViewModel_Factory create(
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static RecentViewModel newInstance(RecentRepository recentRepository,
      SettingsRepository settingsRepository) {
    // The parameter order follows the RecentViewModel constructor, recent repository first.
    return new RecentViewModel(recentRepository, settingsRepository);
  }
}
