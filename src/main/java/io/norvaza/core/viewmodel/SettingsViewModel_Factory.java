/*
 * Builds SettingsViewModel objects for Dagger from twelve providers. Eleven repositories go into
 * the constructor: users, links, movies, TV shows, sport events, live TV, the three download
 * stores, search history and settings. The dispatcher is injected afterwards. create and the
 * constructor only store the providers, and get() is the one place that reads them and assembles
 * an instance. newInstance is the bare constructor call without the dispatcher step.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository;
import io.norvaza.core.datasource.repository.download.SportEventDownloadRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * There is one provider per constructor argument, declared in the order the SettingsViewModel
   * constructor takes them, which is also the order get() reads them.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<MovieDownloadRepository> movieDownloadRepositoryProvider;

  private final Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private final Provider<SportEventDownloadRepository> sportEventDownloadRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * This provider is not part of the constructor's arguments and is used only by get() after
   * construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no repository; a
   * null provider would surface only when get() dereferences it.
   */
  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepository> sportEventDownloadRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.sportEventDownloadRepositoryProvider = sportEventDownloadRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Reads all eleven repository providers once, left to right as Java evaluates arguments. A
    // provider that throws stops construction before the later ones are touched. Each get() call
    // repeats the reads and returns a new SettingsViewModel.
    SettingsViewModel instance = newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), sportEventRepositoryProvider.get(), liveTvRepositoryProvider.get(), movieDownloadRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), sportEventDownloadRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction, so the SettingsViewModel constructor cannot rely on the dispatcher;
    // the dispatcher provider is read last of all twelve.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the twelve providers in a new factory. It adds no caching,
   * so any sharing of instances comes from the providers themselves.
   */
  public static SettingsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<MovieDownloadRepository> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepository> sportEventDownloadRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SettingsViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventDownloadRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Passes the eleven repositories straight to the constructor in the same order and returns. The
   * result has no dispatcher until SettingsViewModel_MembersInjector or the base-class setter is
   * applied.
   */
  public static SettingsViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, MovieRepository movieRepository,
      TvShowRepository tvShowRepository, SportEventRepository sportEventRepository,
      LiveTvRepository liveTvRepository, MovieDownloadRepository movieDownloadRepository,
      TvShowDownloadRepository tvShowDownloadRepository,
      SportEventDownloadRepository sportEventDownloadRepository,
      SearchHistoryRepository searchHistoryRepository,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(userRepository, linkRepository, movieRepository, tvShowRepository, sportEventRepository, liveTvRepository, movieDownloadRepository, tvShowDownloadRepository, sportEventDownloadRepository, searchHistoryRepository, settingsRepository);
  }
}
