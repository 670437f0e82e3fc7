/*
 * Produces SaveHistorySportEventViewModel objects for Dagger from stored providers for history,
 * settings and the dispatcher. Each get() fetches both repositories, builds the view model through
 * newInstance with them as constructor arguments, then assigns the dispatcher via the base-class
 * injector. This leaves no dependency unset when the object is returned.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistorySportEventViewModel_Factory implements Factory<SaveHistorySportEventViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistorySportEventViewModel_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveHistorySportEventViewModel get() {
    // Repositories come from the providers at call time, not at factory creation, so scoping
    // decides whether instances share them.
    SaveHistorySportEventViewModel instance = newInstance(historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow construction: the dispatcher is set on the finished object, so the constructor
    // body runs before it exists.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SaveHistorySportEventViewModel_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistorySportEventViewModel_Factory(historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Only the constructor arguments are supplied here; the dispatcher is left for get() or the
   * members injector to set.
   */
  public static SaveHistorySportEventViewModel newInstance(HistoryRepository historyRepository,
      SettingsRepository settingsRepository) {
    return new SaveHistorySportEventViewModel(historyRepository, settingsRepository);
  }
}
