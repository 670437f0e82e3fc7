/*
 * Builds SaveHistoryMovieViewModel objects for Dagger from three providers kept for the factory's
 * lifetime. Each get() pulls a history and a settings repository and passes them through
 * newInstance to the constructor. It then sets the dispatcher through the shared base-class
 * injector, so the caller receives a fully wired instance.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistoryMovieViewModel_Factory implements Factory<SaveHistoryMovieViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistoryMovieViewModel_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveHistoryMovieViewModel get() {
    // Providers are queried again on every call, so whether two view models share a repository
    // depends on how each provider is scoped.
    SaveHistoryMovieViewModel instance = newInstance(historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is set only after construction, so code running inside the constructor cannot
    // see it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SaveHistoryMovieViewModel_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistoryMovieViewModel_Factory(historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher; get() adds it separately.
   */
  public static SaveHistoryMovieViewModel newInstance(HistoryRepository historyRepository,
      SettingsRepository settingsRepository) {
    return new SaveHistoryMovieViewModel(historyRepository, settingsRepository);
  }
}
