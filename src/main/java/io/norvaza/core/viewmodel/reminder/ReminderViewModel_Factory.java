/*
 * Builds ReminderViewModel objects on request. get() takes a reminder, a live TV and a settings
 * repository from the held providers and passes them to the view model's constructor through
 * newInstance. It then sets the Dispatchers member through the shared AbsViewModel_MembersInjector
 * helper. The dispatcher therefore reaches the object only after its constructor has returned, so
 * constructor code cannot rely on it.
 */
package io.norvaza.core.viewmodel.reminder;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ReminderViewModel_Factory(Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ReminderViewModel get() {
    // Each call builds a new view model with new, so this factory caches nothing; whether the
    // repositories are shared between calls depends only on what each provider returns.
    ReminderViewModel instance = newInstance(reminderRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow construction, because the dispatcher is injected as a member rather than passed
    // to the constructor; newInstance alone does not set it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ReminderViewModel_Factory create(
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new ReminderViewModel_Factory(reminderRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs only, with arguments in constructor order; a caller using this directly must inject
   * the dispatcher itself, as get() does.
   */
  public static ReminderViewModel newInstance(ReminderRepository reminderRepository,
      LiveTvRepository liveTvRepository, SettingsRepository settingsRepository) {
    return new ReminderViewModel(reminderRepository, liveTvRepository, settingsRepository);
  }
}
