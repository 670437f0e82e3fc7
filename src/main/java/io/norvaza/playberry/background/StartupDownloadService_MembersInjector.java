/*
 * Fills the injectable fields of an existing StartupDownloadService for Dagger. injectMembers asks
 * five providers for values and writes them into the service. It starts with the startup
 * notification manager, which is set through AbsLifecycleService_MembersInjector, and then sets
 * the settings, movie, TV show and startup download dependencies. The service is not created here,
 * so injection has to run on an instance before any of those fields are read.
 */
package io.norvaza.playberry.background;

import dagger.MembersInjector;

import io.norvaza.core.background.AbsLifecycleService_MembersInjector;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.utils.StartupNotificationManager;
import io.norvaza.playberry.utils.manager.StartupDownloadManager;

import javax.inject.Provider;

public final class StartupDownloadService_MembersInjector implements MembersInjector<StartupDownloadService> {
  private final Provider<StartupNotificationManager> startupNotificationManagerProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<StartupDownloadManager> startupDownloadManagerProvider;

  public StartupDownloadService_MembersInjector(
      Provider<StartupNotificationManager> startupNotificationManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider) {
    this.startupNotificationManagerProvider = startupNotificationManagerProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.startupDownloadManagerProvider = startupDownloadManagerProvider;
  }

  /**
   * Returns the interface type and stores the providers unresolved, so nothing is requested until
   * injectMembers runs.
   */
  public static MembersInjector<StartupDownloadService> create(
      Provider<StartupNotificationManager> startupNotificationManagerProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<StartupDownloadManager> startupDownloadManagerProvider) {
    return new StartupDownloadService_MembersInjector(startupNotificationManagerProvider, settingsRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, startupDownloadManagerProvider);
  }

  @Override
  public void injectMembers(StartupDownloadService instance) {
    // The base service field is filled first through its own injector, and the rest follow in
    // field order, with each provider asked once per call.
    AbsLifecycleService_MembersInjector.injectStartupNotificationManager(instance, startupNotificationManagerProvider.get());
    injectSettingsRepository(instance, settingsRepositoryProvider.get());
    injectMovieRepository(instance, movieRepositoryProvider.get());
    injectTvShowRepository(instance, tvShowRepositoryProvider.get());
    injectStartupDownloadManager(instance, startupDownloadManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must be visible to this package.
   * The other static setters below work the same way and let a caller set one dependency without
   * the others.
   */
  public static void injectSettingsRepository(StartupDownloadService instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectMovieRepository(StartupDownloadService instance,
      MovieRepository movieRepository) {
    instance.movieRepository = movieRepository;
  }

  public static void injectTvShowRepository(StartupDownloadService instance,
      TvShowRepository tvShowRepository) {
    instance.tvShowRepository = tvShowRepository;
  }

  public static void injectStartupDownloadManager(StartupDownloadService instance,
      StartupDownloadManager startupDownloadManager) {
    // Calling injectMembers again on the same service replaces all five fields with whatever the
    // providers return at that time.
    instance.startupDownloadManager = startupDownloadManager;
  }
}
