/*
 * Builds PhoneSettingsScreenViewModel instances that need a SavedStateHandle at creation time plus
 * twelve repositories. The constructor or create only stores the twelve providers. Each get call
 * takes the handle from its caller, resolves every provider at that moment and passes everything
 * to newInstance. newInstance is the single place that calls the view-model constructor.
 * PhoneSettingsScreenViewModel_Factory_Impl wraps this class so the view model's Factory interface
 * can be used with only a handle.
 */
package io.norvaza.phonesettings.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;

import javax.inject.Provider;

/**
 * Does not implement Provider because get needs the SavedStateHandle as an argument, which a plain
 * no-argument get cannot accept.
 */
public final class PhoneSettingsScreenViewModel_Factory {
  /**
   * Each of the twelve provider fields is read only inside get; none is resolved while this
   * factory is being built.
   */
  private final Provider<ProfileRepo> profileRepositoryProvider;

  private final Provider<MovieDownloadRepo> movieDownloadRepositoryProvider;

  private final Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider;

  private final Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider;

  private final Provider<MovieRepo> movieRepositoryProvider;

  private final Provider<TvShowRepo> tvShowRepositoryProvider;

  private final Provider<SportEventRepo> sportEventRepositoryProvider;

  private final Provider<LiveTvRepo> liveTvRepositoryProvider;

  private final Provider<SearchHistoryRepo> searchHistoryRepositoryProvider;

  private final Provider<LinkRepo> linkRepositoryProvider;

  private final Provider<UserRepo> userRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  /**
   * Only stores references and calls no get, so constructing this factory creates no repository.
   */
  public PhoneSettingsScreenViewModel_Factory(
      Provider<ProfileRepo> profileRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<MovieRepo> movieRepositoryProvider, Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider,
      Provider<SearchHistoryRepo> searchHistoryRepositoryProvider,
      Provider<LinkRepo> linkRepositoryProvider, Provider<UserRepo> userRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.movieDownloadRepositoryProvider = movieDownloadRepositoryProvider;
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.sportEventDownloadRepositoryProvider = sportEventDownloadRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  /**
   * Every call resolves all twelve providers again. Whether two view models share a repository
   * therefore depends on how each provider is scoped, not on this class. The handle is passed
   * through unchanged as the first argument. All arguments are positional, but their types are
   * distinct, so putting them in the wrong order fails to compile rather than mixing up
   * repositories.
   */
  public PhoneSettingsScreenViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, profileRepositoryProvider.get(), movieDownloadRepositoryProvider.get(), tvShowDownloadRepositoryProvider.get(), sportEventDownloadRepositoryProvider.get(), movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), sportEventRepositoryProvider.get(), liveTvRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static PhoneSettingsScreenViewModel_Factory create(
      Provider<ProfileRepo> profileRepositoryProvider,
      Provider<MovieDownloadRepo> movieDownloadRepositoryProvider,
      Provider<TvShowDownloadRepo> tvShowDownloadRepositoryProvider,
      Provider<SportEventDownloadRepo> sportEventDownloadRepositoryProvider,
      Provider<MovieRepo> movieRepositoryProvider, Provider<TvShowRepo> tvShowRepositoryProvider,
      Provider<SportEventRepo> sportEventRepositoryProvider,
      Provider<LiveTvRepo> liveTvRepositoryProvider,
      Provider<SearchHistoryRepo> searchHistoryRepositoryProvider,
      Provider<LinkRepo> linkRepositoryProvider, Provider<UserRepo> userRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new PhoneSettingsScreenViewModel_Factory(profileRepositoryProvider, movieDownloadRepositoryProvider, tvShowDownloadRepositoryProvider, sportEventDownloadRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, searchHistoryRepositoryProvider, linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Takes repositories that are already resolved, so a view model can be built from ready
   * instances without any providers. Its parameter order must match the
   * PhoneSettingsScreenViewModel constructor it calls.
   */
  public static PhoneSettingsScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      ProfileRepo profileRepo, MovieDownloadRepo movieDownloadRepo,
      TvShowDownloadRepo tvShowDownloadRepo, SportEventDownloadRepo sportEventDownloadRepo,
      MovieRepo movieRepo, TvShowRepo tvShowRepo, SportEventRepo sportEventRepo,
      LiveTvRepo liveTvRepo, SearchHistoryRepo searchHistoryRepo, LinkRepo linkRepo,
      UserRepo userRepo, SettingsRepo settingsRepo) {
    return new PhoneSettingsScreenViewModel(savedStateHandle, profileRepo, movieDownloadRepo, tvShowDownloadRepo, sportEventDownloadRepo, movieRepo, tvShowRepo, sportEventRepo, liveTvRepo, searchHistoryRepo, linkRepo, userRepo, settingsRepo);
  }
}
