/*
 * Builds a DetailsLiveTvViewModel on each get call. get reads one value from each of four
 * repository providers and passes them to the constructor through newInstance. It then sets the
 * inherited dispatcher field through AbsViewModel_MembersInjector. The dispatcher is the one
 * dependency the constructor does not take, so it is still unset while the constructor runs.
 * create and the public constructor are two equal ways to build the factory from the same five
 * providers.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.ReminderRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvGuideRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsLiveTvViewModel_Factory implements Factory<DetailsLiveTvViewModel> {
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<TvGuideRepository> tvGuideRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Read only in get, after the view model exists, and never passed to newInstance.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsLiveTvViewModel_Factory(Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.tvGuideRepositoryProvider = tvGuideRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsLiveTvViewModel get() {
    // Each provider is called once per get, in this order: reminder, TV guide, live TV, settings.
    // Whether a call returns a shared or a new object depends on how that provider is bound.
    DetailsLiveTvViewModel instance = newInstance(
        reminderRepositoryProvider.get(), tvGuideRepositoryProvider.get(), liveTvRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This must come after construction. Without it the returned view model has no dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DetailsLiveTvViewModel_Factory create(
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<TvGuideRepository> tvGuideRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsLiveTvViewModel_Factory(reminderRepositoryProvider, tvGuideRepositoryProvider, liveTvRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Runs the constructor only. A caller that uses this directly gets a view model with no
   * dispatcher and has to call injectDispatcher itself.
   */
  public static DetailsLiveTvViewModel newInstance(ReminderRepository reminderRepository,
      TvGuideRepository tvGuideRepository, LiveTvRepository liveTvRepository,
      SettingsRepository settingsRepository) {
    return new DetailsLiveTvViewModel(reminderRepository, tvGuideRepository, liveTvRepository, settingsRepository);
  }
}
