/*
 * Builds the dependencies of StartupDownloadService from an ApplicationMobileProvider, which
 * supplies the context, the download repositories, the schedulers and the activity class action.
 * factory() returns a Factory whose create() checks the provider and pairs it with a fresh
 * FetchModule in DownloadComponentImpl. inject() is the only entry point and sets eleven fields on
 * the service through its members injector. Nothing is cached: each private method builds a new
 * object on every call, so each injection gets its own Fetch, notification manager and use cases.
 */
package io.norvaza.downloads.di;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Preconditions;

import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.downloads.manager.NotificationManager;
import io.norvaza.downloads.manager.NotificationManager_Factory;
import io.norvaza.downloads.manager.NotificationManager_MembersInjector;
import io.norvaza.downloads.manager.StartupDownloadManager;
import io.norvaza.downloads.service.StartupDownloadService;
import io.norvaza.downloads.service.StartupDownloadService_MembersInjector;
import io.norvaza.downloads.usecase.GetAllDownloadsFlowUseCase;
import io.norvaza.downloads.usecase.GetItemFromDatabaseUseCase;
import io.norvaza.downloads.usecase.InsertEpisodeDownloadUseCase;
import io.norvaza.downloads.usecase.InsertMovieDownloadUseCase;
import io.norvaza.downloads.usecase.InsertSportEventDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateEpisodeDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateMovieDownloadUseCase;
import io.norvaza.downloads.usecase.UpdateSportEventDownloadUseCase;

public final class DaggerDownloadComponent {
  /**
   * Private, so the component is reached only through the static factory().
   */
  private DaggerDownloadComponent() {
  }

  public static DownloadComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DownloadComponent.Factory {
    @Override
    public DownloadComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // A null provider throws NullPointerException here, before any dependency is requested from
      // it.
      Preconditions.checkNotNull(applicationMobileProvider);
      // One FetchModule per component; both the Fetch and its OkHttpDownloader come from this same
      // module instance.
      return new DownloadComponentImpl(new FetchModule(), applicationMobileProvider);
    }
  }

  private static final class DownloadComponentImpl implements DownloadComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final FetchModule fetchModule;

    private final DownloadComponentImpl downloadComponentImpl = this;

    private DownloadComponentImpl(FetchModule fetchModuleParam,
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      this.fetchModule = fetchModuleParam;

    }

    /**
     * Creates the downloader through the module first and then passes it, with the context, to the
     * module's provideFetch. A null context from the provider throws instead of reaching Fetch.
     * Each call makes a new downloader and a new Fetch.
     */
    private Fetch fetch() {
      return FetchModule_ProvideFetchFactory.provideFetch(fetchModule, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext()), FetchModule_ProvideOkHttpDownloaderFactory.provideOkHttpDownloader(fetchModule));
    }

    private NotificationManager notificationManager() {
      // Constructs the manager with the context and then passes it through
      // injectNotificationManager, so the returned manager already has its activity class provider
      // set.
      return injectNotificationManager(NotificationManager_Factory.newInstance(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext())));
    }

    private GetAllDownloadsFlowUseCase getAllDownloadsFlowUseCase() {
      // Combines all three download repositories with the schedulers; each getter result is
      // null-checked before the use case is built.
      return new GetAllDownloadsFlowUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private GetItemFromDatabaseUseCase getItemFromDatabaseUseCase() {
      // The third argument comes from getSportEventRepo rather than getSportEventDownloadRepo, so
      // this use case receives a different sport event source from the other use cases.
      return new GetItemFromDatabaseUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    /**
     * Each update and insert use case takes the download repository for its content type plus the
     * shared schedulers. Movies, TV show episodes and sport events each have one pair of these
     * methods.
     */
    private UpdateMovieDownloadUseCase updateMovieDownloadUseCase() {
      return new UpdateMovieDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private InsertMovieDownloadUseCase insertMovieDownloadUseCase() {
      return new InsertMovieDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private UpdateEpisodeDownloadUseCase updateEpisodeDownloadUseCase() {
      return new UpdateEpisodeDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private InsertEpisodeDownloadUseCase insertEpisodeDownloadUseCase() {
      return new InsertEpisodeDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private UpdateSportEventDownloadUseCase updateSportEventDownloadUseCase() {
      return new UpdateSportEventDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    private InsertSportEventDownloadUseCase insertSportEventDownloadUseCase() {
      return new InsertSportEventDownloadUseCase(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventDownloadRepo()), Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSchedulers()));
    }

    @Override
    public void inject(StartupDownloadService startupDownloadService) {
      // Delegates to injectStartupDownloadService; the return value is not needed because the
      // caller already holds the service.
      injectStartupDownloadService(startupDownloadService);
    }

    /**
     * Sets the activity class provider after construction; a null value from the app provider
     * throws at this point.
     */
    private NotificationManager injectNotificationManager(NotificationManager instance) {
      NotificationManager_MembersInjector.injectActivityClassProvider(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getIntentActivityClassAction()));
      return instance;
    }

    private StartupDownloadService injectStartupDownloadService(StartupDownloadService instance) {
      // Fields are set in order. If any getter returns null, the null check throws partway
      // through, and the fields set before that point stay set on the service.
      StartupDownloadService_MembersInjector.injectFetchInstance(instance, fetch());
      // Built directly with no arguments, so it does not depend on the app provider.
      StartupDownloadService_MembersInjector.injectDownloadManager(instance, new StartupDownloadManager());
      StartupDownloadService_MembersInjector.injectNotificationManager(instance, notificationManager());
      StartupDownloadService_MembersInjector.injectGetAllDownloadsFlowUseCase(instance, getAllDownloadsFlowUseCase());
      StartupDownloadService_MembersInjector.injectGetItemFromDatabaseUseCase(instance, getItemFromDatabaseUseCase());
      StartupDownloadService_MembersInjector.injectUpdateMovieDownloadUseCase(instance, updateMovieDownloadUseCase());
      StartupDownloadService_MembersInjector.injectInsertMovieDownloadUseCase(instance, insertMovieDownloadUseCase());
      StartupDownloadService_MembersInjector.injectUpdateEpisodeDownloadUseCase(instance, updateEpisodeDownloadUseCase());
      StartupDownloadService_MembersInjector.injectInsertEpisodeDownloadUseCase(instance, insertEpisodeDownloadUseCase());
      StartupDownloadService_MembersInjector.injectUpdateSportEventDownloadUseCase(instance, updateSportEventDownloadUseCase());
      StartupDownloadService_MembersInjector.injectInsertSportEventDownloadUseCase(instance, insertSportEventDownloadUseCase());
      return instance;
    }
  }
}
