/*
 * Creates UpdateFavoriteSportEventViewModel objects in two ordered steps: construct with the
 * favorite and settings repositories, then inject the dispatcher through
 * AbsViewModel_MembersInjector. get performs both and returns the completed object; newInstance
 * performs only construction, and create only wraps the three providers. No state beyond the
 * providers is kept, so concurrent get calls share nothing but those providers.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteSportEventViewModel_Factory implements Factory<UpdateFavoriteSportEventViewModel> {
  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Read only in get, after construction, and never passed to the view model's constructor.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteSportEventViewModel_Factory(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateFavoriteSportEventViewModel get() {
    UpdateFavoriteSportEventViewModel instance = newInstance(favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after newInstance because the dispatcher is injected into the existing object, not
    // handed to its constructor.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateFavoriteSportEventViewModel_Factory create(
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteSportEventViewModel_Factory(favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static UpdateFavoriteSportEventViewModel newInstance(
      FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    // The object returned here has no dispatcher until one is injected.
    return new UpdateFavoriteSportEventViewModel(favoriteRepository, settingsRepository);
  }
}
