/*
 * Builds UpdateFavoriteTvShowDownloadViewModel objects for Dagger from three providers. The
 * favorite and settings repositories are passed to the constructor, and the dispatcher is set
 * afterwards through the base view model's member injector. Both steps happen inside get, so the
 * constructor body runs before any dispatcher is present.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so each get call asks every provider again and returns a new
 * view model.
 */
public final class UpdateFavoriteTvShowDownloadViewModel_Factory implements Factory<UpdateFavoriteTvShowDownloadViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteTvShowDownloadViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteTvShowDownloadViewModel get() {
    // Repositories are fetched first, and the constructor runs while the dispatcher is still
    // unset.
    UpdateFavoriteTvShowDownloadViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only wraps the constructor and calls no provider, so nothing is built until get runs.
   */
  public static UpdateFavoriteTvShowDownloadViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteTvShowDownloadViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the dispatcher, so a caller using this directly must inject it afterwards, for example
   * with the matching members injector.
   */
  public static UpdateFavoriteTvShowDownloadViewModel newInstance(
      FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new UpdateFavoriteTvShowDownloadViewModel(favoriteRepository, settingsRepository);
  }
}
