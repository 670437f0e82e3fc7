/*
 * Builds GridLiveTvViewModel objects: get() takes a LiveTvRepository and a SettingsRepository from
 * their providers, passes them to the constructor through newInstance, and then sets the
 * dispatcher on the new object through AbsViewModel_MembersInjector.
 */
package io.norvaza.core.viewmodel.grid;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class GridLiveTvViewModel_Factory implements Factory<GridLiveTvViewModel> {
  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public GridLiveTvViewModel_Factory(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public GridLiveTvViewModel get() {
    // Each call asks every provider again and makes a new view model; whether the repositories are
    // shared between instances depends on how the providers are bound.
    GridLiveTvViewModel instance = newInstance(liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after the constructor returns, so the constructor cannot rely on
    // it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static GridLiveTvViewModel_Factory create(
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new GridLiveTvViewModel_Factory(liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Runs the constructor alone; an object made here has no dispatcher until injectDispatcher or
   * GridLiveTvViewModel_MembersInjector sets it.
   */
  public static GridLiveTvViewModel newInstance(LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new GridLiveTvViewModel(liveTvRepository, settingsRepository);
  }
}
