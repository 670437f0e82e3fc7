/*
 * Creates SaveHistoryTvShowEpisodeViewModel objects for Dagger from four providers: TV show,
 * history and settings repositories plus a dispatcher. On each get(), the three repositories are
 * fetched and passed to the constructor through newInstance. The dispatcher is then assigned via
 * the base-class injector, so the view model is complete before it is returned.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistoryTvShowEpisodeViewModel_Factory implements Factory<SaveHistoryTvShowEpisodeViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistoryTvShowEpisodeViewModel_Factory(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveHistoryTvShowEpisodeViewModel get() {
    // Argument order must match the constructor: TV show, history, then settings; each provider is
    // queried afresh per call.
    SaveHistoryTvShowEpisodeViewModel instance = newInstance(tvShowRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction, so the dispatcher is unavailable to anything the constructor itself
    // does.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no repository is fetched until get() is called.
   */
  public static SaveHistoryTvShowEpisodeViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistoryTvShowEpisodeViewModel_Factory(tvShowRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds with the three repositories only; the dispatcher still has to be injected afterwards,
   * as get() does.
   */
  public static SaveHistoryTvShowEpisodeViewModel newInstance(TvShowRepository tvShowRepository,
      HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new SaveHistoryTvShowEpisodeViewModel(tvShowRepository, historyRepository, settingsRepository);
  }
}
