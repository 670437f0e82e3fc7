/*
 * Builds FavoriteTvGuideViewModel instances for a Dagger graph in two steps: the constructor
 * receives four repositories, then AbsViewModel_MembersInjector sets the dispatcher on the
 * finished object. Each call to get pulls fresh values from the five held providers. Whether
 * repositories are shared across view models therefore depends on how those providers are scoped,
 * not on this class. The static create and newInstance methods let callers build the factory, or
 * the object itself, without going through a component.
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

public final class FavoriteTvGuideViewModel_Factory implements Factory<FavoriteTvGuideViewModel> {
  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Kept apart from the four constructor providers because the dispatcher is injected after
   * construction and is not passed to the constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvGuideViewModel_Factory(Provider<TvGuideRepository> tvGuideRepositoryProvider,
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
  public FavoriteTvGuideViewModel get() {
    // Providers are read in the constructor's parameter order; an exception from any provider
    // propagates and no instance is returned.
    FavoriteTvGuideViewModel instance = newInstance(tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), reminderRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow construction: the dispatcher is not yet set while the constructor runs, so code
    // in the constructor cannot rely on it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvGuideViewModel_Factory create(
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvGuideViewModel_Factory(tvGuideRepositoryProvider, liveTvRepositoryProvider, reminderRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteTvGuideViewModel newInstance(TvGuideRepository tvGuideRepository,
      LiveTvRepository liveTvRepository, ReminderRepository reminderRepository,
      SettingsRepository settingsRepository) {
    return new FavoriteTvGuideViewModel(tvGuideRepository, liveTvRepository, reminderRepository, settingsRepository);
  }
}
