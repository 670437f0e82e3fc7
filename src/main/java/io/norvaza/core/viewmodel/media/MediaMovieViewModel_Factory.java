package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

/**
 * Supplies MediaMovieViewModel. It holds providers rather than repositories, so the repositories
 * are looked up only in get().
 */
public final class MediaMovieViewModel_Factory implements Factory<MediaMovieViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public MediaMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public MediaMovieViewModel get() {
    // Each call returns a new view model built from whatever both providers return at that moment.
    return newInstance(movieRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static MediaMovieViewModel_Factory create(
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new MediaMovieViewModel_Factory(movieRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Builds the view model from repositories the caller already has, without any provider.
   */
  public static MediaMovieViewModel newInstance(MovieRepository movieRepository,
      SettingsRepository settingsRepository) {
    return new MediaMovieViewModel(movieRepository, settingsRepository);
  }
}
