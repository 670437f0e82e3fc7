/*
 * Builds a DetailsMovieViewModel on each get call. get passes the movie download and settings
 * repositories to the constructor through newInstance, then sets the inherited dispatcher through
 * AbsViewModel_MembersInjector. Because the dispatcher is set only after the constructor returns,
 * constructor code cannot use it.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsMovieViewModel_Factory implements Factory<DetailsMovieViewModel> {
  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsMovieViewModel_Factory(
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsMovieViewModel get() {
    // Calls the two providers once each, in this order: download repository, then settings. The
    // order matches the constructor's parameter order.
    DetailsMovieViewModel instance = newInstance(
        movieDownloadRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Skipping this leaves dispatcher unset, since newInstance alone does not supply it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DetailsMovieViewModel_Factory create(
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsMovieViewModel_Factory(movieDownloadRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Gives a view model with no dispatcher. Callers outside get must inject it separately.
   */
  public static DetailsMovieViewModel newInstance(MovieDownloadRepository movieDownloadRepository,
      SettingsRepository settingsRepository) {
    return new DetailsMovieViewModel(movieDownloadRepository, settingsRepository);
  }
}
