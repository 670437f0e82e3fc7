/*
 * Builds MediaTvShowViewModel instances for Dagger. get() constructs the view model from the TV
 * show and settings repositories, then injects a Dispatchers value through
 * AbsViewModel_MembersInjector before returning it. Every call to get() queries each of the three
 * providers once.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaTvShowViewModel_Factory implements Factory<MediaTvShowViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaTvShowViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaTvShowViewModel get() {
    // The repositories are resolved first and the dispatcher last, and the constructor runs before
    // the dispatcher field is filled.
    MediaTvShowViewModel instance = newInstance(tvShowRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only wraps the providers; nothing is fetched from them here.
   */
  public static MediaTvShowViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaTvShowViewModel_Factory(tvShowRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Covers construction only, so a view model built directly has no dispatcher until one is
   * injected.
   */
  public static MediaTvShowViewModel newInstance(TvShowRepository tvShowRepository,
      SettingsRepository settingsRepository) {
    return new MediaTvShowViewModel(tvShowRepository, settingsRepository);
  }
}
