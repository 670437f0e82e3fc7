/*
 * Supplies DownloadViewModel in two steps. get builds the view model from the tv show, movie and
 * settings repositories. It then hands the Dispatchers object to the finished instance through
 * AbsViewModel's member injector. The dispatcher therefore arrives on this path only after the
 * constructor has run, so code run during construction can't rely on it. Each get makes a new view
 * model.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DownloadViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Providers are asked left to right: tv show, movie, then settings. The dispatcher provider is
    // asked only after the instance exists.
    DownloadViewModel instance = newInstance(tvShowRepositoryProvider.get(), movieRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DownloadViewModel_Factory create(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DownloadViewModel_Factory(tvShowRepositoryProvider, movieRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Does only the first step: a view model built here lacks the dispatcher unless the caller
   * injects it too.
   */
  public static DownloadViewModel newInstance(TvShowRepository tvShowRepository,
      MovieRepository movieRepository,
      SettingsRepository settingsRepository) {
    return new DownloadViewModel(tvShowRepository, movieRepository, settingsRepository);
  }
}
