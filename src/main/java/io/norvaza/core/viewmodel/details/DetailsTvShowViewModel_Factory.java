/*
 * Builds a DetailsTvShowViewModel on each get call. get reads the TV show, history and settings
 * repositories, passes them in that order to the constructor through newInstance, and then sets
 * the inherited dispatcher through AbsViewModel_MembersInjector. Construction and dispatcher
 * injection are two separate steps, and get always runs both.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsTvShowViewModel_Factory implements Factory<DetailsTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsTvShowViewModel get() {
    // Three provider calls per get, in constructor parameter order. Reordering them here would
    // pass the wrong type and fail to compile.
    DetailsTvShowViewModel instance = newInstance(
        tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must run after newInstance. Otherwise the returned instance has no dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DetailsTvShowViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsTvShowViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Does not set dispatcher. Code that calls this outside get must call injectDispatcher
   * afterward.
   */
  public static DetailsTvShowViewModel newInstance(TvShowRepository tvShowRepository,
      HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new DetailsTvShowViewModel(tvShowRepository, historyRepository, settingsRepository);
  }
}
