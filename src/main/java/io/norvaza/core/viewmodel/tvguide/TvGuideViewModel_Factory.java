/*
 * Creates TvGuideViewModel objects for Dagger: get first builds the view model from the TV guide,
 * live TV, reminder and settings repositories, then injects the dispatcher through
 * AbsViewModel_MembersInjector. The class holds only the five providers and no other state. One
 * factory can therefore serve many get calls, each returning a new view model. create wraps
 * providers into a factory, while newInstance builds the object from plain values and leaves the
 * dispatcher unset.
 */
package io.norvaza.core.viewmodel.tvguide;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class TvGuideViewModel_Factory implements Factory<TvGuideViewModel> {
  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Used only in get, after the constructor call, because the dispatcher is injected into the
   * built object rather than passed as a constructor argument.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public TvGuideViewModel_Factory(Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TvGuideViewModel get() {
    // Each get call asks every provider again; with unscoped providers the repositories can differ
    // from one view model to the next.
    TvGuideViewModel instance = newInstance(tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), reminderRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static TvGuideViewModel_Factory create(
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new TvGuideViewModel_Factory(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static TvGuideViewModel newInstance(TvGuideRepository tvGuideRepository,
      LiveTvRepository liveTvRepository, ReminderRepository reminderRepository,
      SettingsRepository settingsRepository) {
    // Callers of newInstance get an object without its dispatcher and must inject it themselves,
    // as get does right after this call.
    return new TvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository);
  }
}
