/*
 * Produces RecentTvShowViewModel objects for Dagger. get pulls a RecentRepository and a
 * SettingsRepository from their providers, constructs the view model through newInstance, and
 * finally sets a Dispatchers value on it through AbsViewModel_MembersInjector. The dispatcher can
 * only be set once the object exists, so construction comes first.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentTvShowViewModel_Factory implements Factory<RecentTvShowViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentTvShowViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentTvShowViewModel get() {
    // The recent repository is fetched first, in the same order as the constructor's parameters.
    RecentTvShowViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Without this line the returned view model would carry no dispatcher from this factory.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentTvShowViewModel_Factory create(
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    // Stores the providers only; no repository or dispatcher is fetched until get.
    return new RecentTvShowViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static RecentTvShowViewModel newInstance(RecentRepository recentRepository,
      SettingsRepository settingsRepository) {
    return new RecentTvShowViewModel(recentRepository, settingsRepository);
  }
}
