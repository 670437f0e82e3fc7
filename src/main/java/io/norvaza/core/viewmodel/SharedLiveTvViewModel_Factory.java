/*
 * Builds SharedLiveTvViewModel objects for Dagger. get() passes the live TV repository and then
 * the settings repository to the constructor, and injects the dispatcher into the finished object.
 * The static create only wraps providers, and newInstance builds without the dispatcher.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SharedLiveTvViewModel_Factory implements Factory<SharedLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SharedLiveTvViewModel_Factory(Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SharedLiveTvViewModel get() {
    // Makes a new instance per get() call; the live TV provider is read before the settings
    // provider because Java evaluates arguments left to right.
    SharedLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Done after construction because the dispatcher is not a constructor argument; this factory
    // supplies it nowhere else.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SharedLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SharedLiveTvViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static SharedLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new SharedLiveTvViewModel(liveTvRepository, settingsRepository);
  }
}
