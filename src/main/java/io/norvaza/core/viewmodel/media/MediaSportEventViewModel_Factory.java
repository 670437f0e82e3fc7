package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;

import javax.inject.Provider;

/**
 * Supplies MediaSportEventViewModel. Nothing is fetched until get(), so building this factory
 * never touches either repository.
 */
public final class MediaSportEventViewModel_Factory implements Factory<MediaSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MediaSportEventViewModel_Factory(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MediaSportEventViewModel get() {
    // Returns a fresh view model each time; nothing is cached between calls.
    return newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MediaSportEventViewModel_Factory create(
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MediaSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Passes both repositories straight to the constructor in its parameter order, for callers that
   * already hold them.
   */
  public static MediaSportEventViewModel newInstance(SportEventRepository sportEventRepository,
      SettingsRepository settingsRepository) {
    return new MediaSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
