/*
 * Populates the dependency fields of a StartupDownloadService that someone else has already
 * created: the Fetch download client, two manager objects, and eight download use cases for
 * listing, lookup, and insert and update of movies, episodes and sport events. The injector never
 * constructs the service, so injectMembers must run before the service relies on any of these
 * fields. Each provider is asked once per injectMembers call, and whether that yields a fresh or
 * shared object depends on how the provider is scoped, not on this class.
 */
package io.norvaza.downloads.service;

import com.tonyodev.fetch2.Fetch;

import dagger.MembersInjector;

import io.norvaza.downloads.manager.NotificationManager;
import io.norvaza.downloads.manager.StartupDownloadManager;
import io.norvaza.downloads.usecase.GetAllDownloadsFlowUseCase;
import io.norvaza.downloads.usecase.GetItemFromDatabaseUseCase;
import io.norvaza.downloads.usecase.InsertEpisodeDownloadUseCase;
import io.norvaza.downloads.usecase.InsertMovieDownloadUseCase;
import io.norvaza.downloads.usecase.InsertSportEventDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateEpisodeDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateMovieDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateSportEventDownloadUseCase;

import javax.inject.Provider;

public final class StartupDownloadService_MembersInjector implements MembersInjector<StartupDownloadService> {
  /**
   * Providers are held instead of built objects, so every injection asks for its dependencies at
   * that moment and the injector keeps no instances between calls.
   */
  private final Provider<Fetch> fetchInstanceProvider;

  private final Provider<StartupDownloadManager> downloadManagerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<GetAllDownloadsFlowUseCase> getAllDownloadsFlowUseCaseProvider;

  private final Provider<GetItemFromDatabaseUseCase> getItemFromDatabaseUseCaseProvider;

  private final Provider<UpdateMovieDownloadUseCase> updateMovieDownloadUseCaseProvider;

  private final Provider<InsertMovieDownloadUseCase> insertMovieDownloadUseCaseProvider;

  private final Provider<UpdateEpisodeDownloadUseCase> updateEpisodeDownloadUseCaseProvider;

  private final Provider<InsertEpisodeDownloadUseCase> insertEpisodeDownloadUseCaseProvider;

  private final Provider<UpdateSportEventDownloadUseCase> updateSportEventDownloadUseCaseProvider;

  private final Provider<InsertSportEventDownloadUseCase> insertSportEventDownloadUseCaseProvider;

  /**
   * Every parameter has a different Provider type, so passing two of them in the wrong order fails
   * to compile rather than wiring the wrong dependency.
   */
  public StartupDownloadService_MembersInjector(Provider<Fetch> fetchInstanceProvider,
      Provider<StartupDownloadManager> downloadManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GetAllDownloadsFlowUseCase> getAllDownloadsFlowUseCaseProvider,
      Provider<GetItemFromDatabaseUseCase> getItemFromDatabaseUseCaseProvider,
      Provider<UpdateMovieDownloadUseCase> updateMovieDownloadUseCaseProvider,
      Provider<InsertMovieDownloadUseCase> insertMovieDownloadUseCaseProvider,
      Provider<UpdateEpisodeDownloadUseCase> updateEpisodeDownloadUseCaseProvider,
      Provider<InsertEpisodeDownloadUseCase> insertEpisodeDownloadUseCaseProvider,
      Provider<UpdateSportEventDownloadUseCase> updateSportEventDownloadUseCaseProvider,
      Provider<InsertSportEventDownloadUseCase> insertSportEventDownloadUseCaseProvider) {
    // Only stores the providers; no get() happens here, so creating the injector does not yet
    // build any dependency.
    this.fetchInstanceProvider = fetchInstanceProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.getAllDownloadsFlowUseCaseProvider = getAllDownloadsFlowUseCaseProvider;
    this.getItemFromDatabaseUseCaseProvider = getItemFromDatabaseUseCaseProvider;
    this.updateMovieDownloadUseCaseProvider = updateMovieDownloadUseCaseProvider;
    this.insertMovieDownloadUseCaseProvider = insertMovieDownloadUseCaseProvider;
    this.updateEpisodeDownloadUseCaseProvider = updateEpisodeDownloadUseCaseProvider;
    this.insertEpisodeDownloadUseCaseProvider = insertEpisodeDownloadUseCaseProvider;
    this.updateSportEventDownloadUseCaseProvider = updateSportEventDownloadUseCaseProvider;
    this.insertSportEventDownloadUseCaseProvider = insertSportEventDownloadUseCaseProvider;
  }

  /**
   * Static entry that forwards the providers to the constructor in the same order; it adds no
   * caching, so each call returns a separate injector.
   */
  public static MembersInjector<StartupDownloadService> create(
      Provider<Fetch> fetchInstanceProvider,
      Provider<StartupDownloadManager> downloadManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GetAllDownloadsFlowUseCase> getAllDownloadsFlowUseCaseProvider,
      Provider<GetItemFromDatabaseUseCase> getItemFromDatabaseUseCaseProvider,
      Provider<UpdateMovieDownloadUseCase> updateMovieDownloadUseCaseProvider,
      Provider<InsertMovieDownloadUseCase> insertMovieDownloadUseCaseProvider,
      Provider<UpdateEpisodeDownloadUseCase> updateEpisodeDownloadUseCaseProvider,
      Provider<InsertEpisodeDownloadUseCase> insertEpisodeDownloadUseCaseProvider,
      Provider<UpdateSportEventDownloadUseCase> updateSportEventDownloadUseCaseProvider,
      Provider<InsertSportEventDownloadUseCase> insertSportEventDownloadUseCaseProvider) {
    return new StartupDownloadService_MembersInjector(fetchInstanceProvider, downloadManagerProvider, notificationManagerProvider, getAllDownloadsFlowUseCaseProvider, getItemFromDatabaseUseCaseProvider, updateMovieDownloadUseCaseProvider, insertMovieDownloadUseCaseProvider, updateEpisodeDownloadUseCaseProvider, insertEpisodeDownloadUseCaseProvider, updateSportEventDownloadUseCaseProvider, insertSportEventDownloadUseCaseProvider);
  }

  @Override
  public void injectMembers(StartupDownloadService instance) {
    // Fields are set in declaration order with one provider get() per field; if any provider
    // throws, the fields after it in this sequence stay unassigned.
    injectFetchInstance(instance, fetchInstanceProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectGetAllDownloadsFlowUseCase(instance, getAllDownloadsFlowUseCaseProvider.get());
    injectGetItemFromDatabaseUseCase(instance, getItemFromDatabaseUseCaseProvider.get());
    injectUpdateMovieDownloadUseCase(instance, updateMovieDownloadUseCaseProvider.get());
    injectInsertMovieDownloadUseCase(instance, insertMovieDownloadUseCaseProvider.get());
    injectUpdateEpisodeDownloadUseCase(instance, updateEpisodeDownloadUseCaseProvider.get());
    injectInsertEpisodeDownloadUseCase(instance, insertEpisodeDownloadUseCaseProvider.get());
    injectUpdateSportEventDownloadUseCase(instance, updateSportEventDownloadUseCaseProvider.get());
    injectInsertSportEventDownloadUseCase(instance, insertSportEventDownloadUseCaseProvider.get());
  }

  /**
   * Each static setter assigns exactly one field directly, so the service's fields must not be
   * private, and a caller can use one setter on its own to set or replace a single dependency
   * without touching the rest.
   */
  public static void injectFetchInstance(StartupDownloadService instance, Fetch fetchInstance) {
    instance.fetchInstance = fetchInstance;
  }

  public static void injectDownloadManager(StartupDownloadService instance,
      StartupDownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectNotificationManager(StartupDownloadService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  /**
   * Stores the use case object itself; nothing here subscribes to or collects any flow it
   * produces.
   */
  public static void injectGetAllDownloadsFlowUseCase(StartupDownloadService instance,
      GetAllDownloadsFlowUseCase getAllDownloadsFlowUseCase) {
    instance.getAllDownloadsFlowUseCase = getAllDownloadsFlowUseCase;
  }

  public static void injectGetItemFromDatabaseUseCase(StartupDownloadService instance,
      GetItemFromDatabaseUseCase getItemFromDatabaseUseCase) {
    instance.getItemFromDatabaseUseCase = getItemFromDatabaseUseCase;
  }

  /**
   * The movie, episode and sport-event setters come in update and insert pairs, each filled from
   * its own provider, so the service holds a separate object for every operation.
   */
  public static void injectUpdateMovieDownloadUseCase(StartupDownloadService instance,
      UpdateMovieDownloadUseCase updateMovieDownloadUseCase) {
    instance.updateMovieDownloadUseCase = updateMovieDownloadUseCase;
  }

  public static void injectInsertMovieDownloadUseCase(StartupDownloadService instance,
      InsertMovieDownloadUseCase insertMovieDownloadUseCase) {
    instance.insertMovieDownloadUseCase = insertMovieDownloadUseCase;
  }

  public static void injectUpdateEpisodeDownloadUseCase(StartupDownloadService instance,
      UpdateEpisodeDownloadUseCase updateEpisodeDownloadUseCase) {
    instance.updateEpisodeDownloadUseCase = updateEpisodeDownloadUseCase;
  }

  public static void injectInsertEpisodeDownloadUseCase(StartupDownloadService instance,
      InsertEpisodeDownloadUseCase insertEpisodeDownloadUseCase) {
    instance.insertEpisodeDownloadUseCase = insertEpisodeDownloadUseCase;
  }

  public static void injectUpdateSportEventDownloadUseCase(StartupDownloadService instance,
      UpdateSportEventDownloadUseCase updateSportEventDownloadUseCase) {
    instance.updateSportEventDownloadUseCase = updateSportEventDownloadUseCase;
  }

  public static void injectInsertSportEventDownloadUseCase(StartupDownloadService instance,
      InsertSportEventDownloadUseCase insertSportEventDownloadUseCase) {
    instance.insertSportEventDownloadUseCase = insertSportEventDownloadUseCase;
  }
}
