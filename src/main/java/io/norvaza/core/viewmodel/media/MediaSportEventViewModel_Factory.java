/*
 * Builds MediaSportEventViewModel instances for Dagger from three providers. The sport event and
 * settings repositories are passed to the constructor, and a Dispatchers value is then injected
 * into the instance through AbsViewModel_MembersInjector. The factory holds only providers, so
 * each get() call asks them for values again.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaSportEventViewModel_Factory implements Factory<MediaSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaSportEventViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaSportEventViewModel get() {
    // Construction happens before dispatcher injection, so the dispatcher is not yet available
    // inside the MediaSportEventViewModel constructor.
    MediaSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Stores the providers without calling them, so no repository is resolved until get() runs.
   */
  public static MediaSportEventViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Does not touch the dispatcher, so a view model made here needs injectDispatcher before it can
   * rely on one.
   */
  public static MediaSportEventViewModel newInstance(SportEventRepository sportEventRepository,
      SettingsRepository settingsRepository) {
    return new MediaSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
