/*
 * Builds RecentLiveTvViewModel objects for Dagger in two steps. get reads a RecentRepository and a
 * SettingsRepository from their providers and hands them to the constructor through newInstance.
 * It then passes a Dispatchers value to AbsViewModel_MembersInjector to set on the new object. The
 * dispatcher step needs the instance, so it runs after construction.
 */
package io.norvaza.core.viewmodel.recent;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RecentRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class RecentLiveTvViewModel_Factory implements Factory<RecentLiveTvViewModel> {
  private final Provider<RecentRepository> recentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public RecentLiveTvViewModel_Factory(Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.recentRepositoryProvider = recentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RecentLiveTvViewModel get() {
    // The providers are read in argument order, recent repository first, matching the
    // constructor's parameter order.
    RecentLiveTvViewModel instance = newInstance(recentRepositoryProvider.get(), settingsRepositoryProvider.get());
    // If this step is skipped, the view model gets no dispatcher from this factory.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static RecentLiveTvViewModel_Factory create(
      Provider<RecentRepository> recentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    // Only stores the three providers; nothing is fetched from them until get is called.
    return new RecentLiveTvViewModel_Factory(recentRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static RecentLiveTvViewModel newInstance(RecentRepository recentRepository,
      SettingsRepository settingsRepository) {
    return new RecentLiveTvViewModel(recentRepository, settingsRepository);
  }
}
