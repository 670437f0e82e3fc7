/*
 * Builds UpdateFavoriteMovieViewModel objects for dependency injection. newInstance passes the
 * favorite and settings repositories to the constructor, and get follows that by injecting the
 * dispatcher through AbsViewModel_MembersInjector. create is a static shortcut to the constructor
 * and takes the providers in the order favorite, settings, dispatcher.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteMovieViewModel_Factory implements Factory<UpdateFavoriteMovieViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Separate from the constructor inputs because the dispatcher is set only after the view model
   * exists.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteMovieViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteMovieViewModel get() {
    UpdateFavoriteMovieViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Without this call the returned view model would carry no dispatcher, since its constructor
    // takes none.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteMovieViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteMovieViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static UpdateFavoriteMovieViewModel newInstance(FavoriteRepository favoriteRepository,
      SettingsRepository settingsRepository) {
    return new UpdateFavoriteMovieViewModel(favoriteRepository, settingsRepository);
  }
}
