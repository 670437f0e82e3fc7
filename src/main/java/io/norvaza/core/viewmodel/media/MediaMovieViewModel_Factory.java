/*
 * Builds MediaMovieViewModel instances for Dagger. The movie and settings repositories go into the
 * constructor, and a Dispatchers value is then written into the new view model through
 * AbsViewModel_MembersInjector. Each get() call queries all three stored providers once.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class MediaMovieViewModel_Factory implements Factory<MediaMovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public MediaMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaMovieViewModel get() {
    // Both repositories are fetched before the dispatcher provider is consulted, and the
    // dispatcher field is still unset while the constructor runs.
    MediaMovieViewModel instance = newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Does the same as the public constructor: the providers are stored, not queried, so nothing is
   * resolved until get() runs.
   */
  public static MediaMovieViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new MediaMovieViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Covers construction only, so a view model made here has no dispatcher until injectDispatcher
   * is called on it.
   */
  public static MediaMovieViewModel newInstance(MovieRepository movieRepository,
      SettingsRepository settingsRepository) {
    return new MediaMovieViewModel(movieRepository, settingsRepository);
  }
}
