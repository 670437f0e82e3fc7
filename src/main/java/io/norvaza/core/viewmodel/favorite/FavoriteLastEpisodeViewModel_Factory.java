/*
 * Builds a FavoriteLastEpisodeViewModel on each get call. get reads the TV show, favorite and
 * settings repositories, passes them in that order to the constructor through newInstance, and
 * then sets the inherited dispatcher through AbsViewModel_MembersInjector. The dispatcher is not a
 * constructor argument, so it is set only after the constructor returns.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteLastEpisodeViewModel_Factory implements Factory<FavoriteLastEpisodeViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteLastEpisodeViewModel_Factory(Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteLastEpisodeViewModel get() {
    // Calls each of the three repository providers once, in the same order as the constructor's
    // parameters.
    FavoriteLastEpisodeViewModel instance = newInstance(
        tvShowRepositoryProvider.get(), favoriteRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This step is the only place the returned view model gets its dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteLastEpisodeViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteLastEpisodeViewModel_Factory(tvShowRepositoryProvider, favoriteRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model without injecting dispatcher. Callers other than get have to set it
   * themselves.
   */
  public static FavoriteLastEpisodeViewModel newInstance(TvShowRepository tvShowRepository,
      FavoriteRepository favoriteRepository, SettingsRepository settingsRepository) {
    return new FavoriteLastEpisodeViewModel(tvShowRepository, favoriteRepository, settingsRepository);
  }
}
