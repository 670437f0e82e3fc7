/*
 * Produces UpdateFavoriteMovieDownloadViewModel instances with the same two-phase sequence as the
 * other view model factories: construct from the favorite and settings repositories, then inject
 * the dispatcher through AbsViewModel_MembersInjector. The providers are stored once and read
 * again on every get, so the factory keeps no per-instance state.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteMovieDownloadViewModel_Factory implements Factory<UpdateFavoriteMovieDownloadViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Held separately from the repository providers because its value is injected after the
   * constructor returns.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteMovieDownloadViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteMovieDownloadViewModel get() {
    // A provider that throws here ends get before the dispatcher step runs.
    UpdateFavoriteMovieDownloadViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteMovieDownloadViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteMovieDownloadViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static UpdateFavoriteMovieDownloadViewModel newInstance(
      FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    // Returns the view model with no dispatcher set; get supplies it afterwards.
    return new UpdateFavoriteMovieDownloadViewModel(favoriteRepository, settingsRepository);
  }
}
