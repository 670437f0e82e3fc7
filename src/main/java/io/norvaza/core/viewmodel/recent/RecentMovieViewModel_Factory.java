/*
 * Builds RecentMovieViewModel objects for Dagger. get fetches a SettingsRepository and a
 * RecentRepository, constructs the view model through newInstance, and then sets a Dispatchers
 * value on it through AbsViewModel_MembersInjector. Unlike the other recent view models, this one
 * takes the settings repository first, to match its constructor.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentMovieViewModel_Factory implements Factory<RecentMovieViewModel> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentMovieViewModel_Factory(Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentMovieViewModel get() {
    // Settings is fetched before recent here. The two parameter types differ, so passing them in
    // the wrong order fails to compile rather than silently swapping them.
    RecentMovieViewModel instance = newInstance(settingsRepositoryProvider.get(), recentRepositoryProvider.get());
    // Runs only after newInstance returns, because it needs the built object.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentMovieViewModel_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new RecentMovieViewModel_Factory(settingsRepositoryProvider, recentRepositoryProvider, dispatcherProvider);
  }

  /**
   * Keep this parameter order in step with the RecentMovieViewModel constructor.
   */
  public static RecentMovieViewModel newInstance(SettingsRepository settingsRepository,
      RecentRepository recentRepository) {
    return new RecentMovieViewModel(settingsRepository, recentRepository);
  }
}
