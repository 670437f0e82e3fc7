/*
 * Constructs a FavoriteTvShowEpisodeDownloadViewModel from a TV show repository, the favorite and
 * settings repositories and a TvShowDownloadRepo, then injects its dispatcher as a separate step.
 * The factory stores five providers. get() resolves four of them for the constructor via
 * newInstance and the fifth for AbsViewModel_MembersInjector.injectDispatcher, and each get() call
 * returns a new instance.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.FavoriteRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteTvShowEpisodeDownloadViewModel_Factory implements Factory<FavoriteTvShowEpisodeDownloadViewModel> {
  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<FavoriteRepository> favoriteRepositoryProvider;

  /**
   * Typed by the TvShowDownloadRepo interface, so the view model receives whichever implementation
   * is bound.
   */
  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Resolved separately from the four constructor providers, and only inside get().
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteTvShowEpisodeDownloadViewModel_Factory(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.favoriteRepositoryProvider = favoriteRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FavoriteTvShowEpisodeDownloadViewModel get() {
    FavoriteTvShowEpisodeDownloadViewModel instance = newInstance(tvShowRepositoryProvider.get(), favoriteRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Ordered after construction because injection needs the built instance;
    // FavoriteTvShowEpisodeDownloadViewModel_MembersInjector performs the same call for instances
    // created another way.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static FavoriteTvShowEpisodeDownloadViewModel_Factory create(
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<FavoriteRepository> favoriteRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteTvShowEpisodeDownloadViewModel_Factory(tvShowRepositoryProvider, favoriteRepositoryProvider, tvShowDownloadRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static FavoriteTvShowEpisodeDownloadViewModel newInstance(
      TvShowRepository tvShowRepository, FavoriteRepository favoriteRepository,
      TvShowDownloadRepo tvShowDownloadRepository, SettingsRepository settingsRepository) {
    // The constructor order is tvShowRepository, favoriteRepository, tvShowDownloadRepository,
    // settingsRepository. The four types differ, so misordering is a compile error. Callers of
    // this method must inject the dispatcher themselves.
    return new FavoriteTvShowEpisodeDownloadViewModel(tvShowRepository, favoriteRepository, tvShowDownloadRepository, settingsRepository);
  }
}
