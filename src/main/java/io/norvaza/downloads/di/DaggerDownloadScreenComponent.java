/*
 * Builds the download screen's dependencies from an ApplicationMobileProvider. The constructor
 * calls initialize() once, which wires Provider objects: three repository providers feed
 * DownloadScreenViewModel_Factory, and that factory is wrapped into a provider of
 * DownloadScreenViewModel.Factory. There are two entry points: inject() fills a DownloadFragment,
 * and downloadScreenViewModelFactory() hands out the view model factory. Repositories are read
 * from the app provider only when a provider's get() runs, not when the component is built.
 */
package io.norvaza.downloads.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.downloads.ui.DownloadFragment;
import io.norvaza.downloads.ui.DownloadFragment_MembersInjector;
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel;
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel_Factory;
import io.norvaza.downloads.viewmodel.DownloadScreenViewModel_Factory_Impl;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;

public final class DaggerDownloadScreenComponent {
  private DaggerDownloadScreenComponent() {
  }

  public static DownloadScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DownloadScreenComponent.Factory {
    @Override
    public DownloadScreenComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Rejects a null provider with NullPointerException before any wiring happens.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new DownloadScreenComponentImpl(applicationMobileProvider);
    }
  }

  private static final class DownloadScreenComponentImpl implements DownloadScreenComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final DownloadScreenComponentImpl downloadScreenComponentImpl = this;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<TvShowDownloadRepo> getTvShowDownloadRepoProvider;

    private Provider<MovieDownloadRepo> getMovieDownloadRepoProvider;

    private Provider<SportEventDownloadRepo> getSportEventDownloadRepoProvider;

    private DownloadScreenViewModel_Factory downloadScreenViewModelProvider;

    private Provider<DownloadScreenViewModel.Factory> factoryProvider;

    private DownloadScreenComponentImpl(
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // Must run inside the constructor: both entry points read the provider fields set in
      // initialize, and those fields would still be null if it had not run.
      initialize(applicationMobileProviderParam);

    }

    private AppViewModelFactory appViewModelFactory() {
      // Builds a new AppViewModelFactory on every call, over the view model map supplied by the
      // app provider.
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getTvShowDownloadRepoProvider = new GetTvShowDownloadRepoProvider(applicationMobileProviderParam);
      this.getMovieDownloadRepoProvider = new GetMovieDownloadRepoProvider(applicationMobileProviderParam);
      this.getSportEventDownloadRepoProvider = new GetSportEventDownloadRepoProvider(applicationMobileProviderParam);
      // Receives providers rather than repositories, so no repository is fetched until a view
      // model is actually created.
      this.downloadScreenViewModelProvider = DownloadScreenViewModel_Factory.create(getTvShowDownloadRepoProvider, getMovieDownloadRepoProvider, getSportEventDownloadRepoProvider);
      // Wraps the view model factory so that callers get DownloadScreenViewModel.Factory through
      // the provider held in factoryProvider.
      this.factoryProvider = DownloadScreenViewModel_Factory_Impl.createFactoryProvider(downloadScreenViewModelProvider);
    }

    @Override
    public void inject(DownloadFragment downloadFragment) {
      injectDownloadFragment(downloadFragment);
    }

    @Override
    public DownloadScreenViewModel.Factory downloadScreenViewModelFactory() {
      // Delegates to the provider set up in initialize; this runs no construction logic of its
      // own.
      return factoryProvider.get();
    }

    private DownloadFragment injectDownloadFragment(DownloadFragment instance) {
      // The login action is passed as a Provider, so it is resolved only when the fragment calls
      // get(). The other four actions are fetched and null-checked right away, during injection.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      DownloadFragment_MembersInjector.injectGoToDetailsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToDetailsAction()));
      DownloadFragment_MembersInjector.injectPlayVODAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPlayVODAction()));
      DownloadFragment_MembersInjector.injectDeleteDownloadsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDeleteDownloadsAction()));
      DownloadFragment_MembersInjector.injectDownloadUtilsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadUtilsAction()));
      return instance;
    }

    /**
     * Adapts one getter of the app provider to Provider. The null check runs on every get(), not
     * once at wiring time; the three repository providers below follow the same pattern.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    /**
     * Feeds the TV show download repository to the view model factory, reading it on each get().
     */
    private static final class GetTvShowDownloadRepoProvider implements Provider<TvShowDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowDownloadRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public TvShowDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo());
      }
    }

    /**
     * Feeds the movie download repository to the view model factory, reading it on each get().
     */
    private static final class GetMovieDownloadRepoProvider implements Provider<MovieDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieDownloadRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public MovieDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo());
      }
    }

    /**
     * Feeds the sport event download repository to the view model factory, reading it on each
     * get().
     */
    private static final class GetSportEventDownloadRepoProvider implements Provider<SportEventDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSportEventDownloadRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public SportEventDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventDownloadRepo());
      }
    }
  }
}
