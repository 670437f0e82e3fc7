/*
 * Builds the object graph for the movie and TV show details screens from a single
 * ApplicationMobileProvider. factory() returns a Factory whose create rejects a null provider and
 * returns a DetailsComponentImpl. That constructor stores the provider and, in initialize, wires
 * one Provider per repository or action, each calling back into the ApplicationMobileProvider on
 * every get. Those repository providers feed the two view model factories, and the inject methods
 * fill each fragment's fields from the same source, building a fresh AppViewModelFactory and
 * NetworkChecker on each injection. Every value taken from the ApplicationMobileProvider is
 * null-checked, so a missing dependency fails where it is first requested.
 */
package io.norvaza.phonedetails.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo;
import io.norvaza.core.datasource.repository.interfaces.RatingRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonedetails.fragment.MovieDetailsFragment;
import io.norvaza.phonedetails.fragment.MovieDetailsFragment_MembersInjector;
import io.norvaza.phonedetails.fragment.TvShowDetailsFragment;
import io.norvaza.phonedetails.fragment.TvShowDetailsFragment_MembersInjector;
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel;
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel_Factory;
import io.norvaza.phonedetails.viewmodel.MovieDetailsViewModel_Factory_Impl;
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel;
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel_Factory;
import io.norvaza.phonedetails.viewmodel.TvShowDetailsViewModel_Factory_Impl;

public final class DaggerDetailsComponent {
  /**
   * The class holds only static entry points, and the private constructor blocks instantiation.
   */
  private DaggerDetailsComponent() {
  }

  /**
   * Returns a new Factory on every call; Factory keeps no state, so each create call yields an
   * independent component.
   */
  public static DetailsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements DetailsComponent.Factory {
    @Override
    public DetailsComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Rejects a null ApplicationMobileProvider before any provider is wired, because every
      // nested provider and helper below dereferences it without checking.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new DetailsComponentImpl(applicationMobileProvider);
    }
  }

  /**
   * Holds the wired providers for one ApplicationMobileProvider; the fields are set once in
   * initialize and only read afterwards by the inject and factory methods.
   */
  private static final class DetailsComponentImpl implements DetailsComponent {
    private final DetailsComponentImpl detailsComponentImpl = this;

    /**
     * Handed to fragments as the provider itself, not as a resolved action; see the inject
     * methods.
     */
    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<MovieDownloadRepo> getMovieDownloadRepoProvider;

    /**
     * The rating, favorite and settings providers are each shared: the movie and TV show view
     * model factories receive the same provider objects.
     */
    private Provider<RatingRepo> getRatingRepoProvider;

    private Provider<FavoriteRepo> getFavoriteRepoProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    /**
     * Built from four repository providers and wrapped by movieDetailsViewModelFactoryProvider,
     * which is what callers receive.
     */
    private MovieDetailsViewModel_Factory movieDetailsViewModelProvider;

    private Provider<MovieDetailsViewModel.Factory> movieDetailsViewModelFactoryProvider;

    private Provider<TvShowDownloadRepo> getTvShowDownloadRepoProvider;

    private Provider<HistoryRepo> getHistoryRepoProvider;

    /**
     * Built from five repository providers, three of them the same objects the movie factory uses.
     */
    private TvShowDetailsViewModel_Factory tvShowDetailsViewModelProvider;

    private Provider<TvShowDetailsViewModel.Factory> tvShowDetailsViewModelFactoryProvider;

    private final ApplicationMobileProvider applicationMobileProvider;

    private DetailsComponentImpl(ApplicationMobileProvider applicationMobileProvider) {
      this.applicationMobileProvider = applicationMobileProvider;
      initialize(applicationMobileProvider);
    }

    /**
     * Builds a new AppViewModelFactory on every call from whatever getViewModelMap returns at that
     * moment; a null map fails with NullPointerException.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * Likewise constructs a fresh NetworkChecker around the application context for each
     * injection, with no caching.
     */
    private NetworkChecker networkChecker() {
      return new NetworkChecker(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext()));
    }

    /**
     * Order matters: each create call receives the current field values, so the repository
     * providers must be assigned before MovieDetailsViewModel_Factory.create and
     * TvShowDetailsViewModel_Factory.create; moving those calls up would pass null providers.
     */
    private void initialize(final ApplicationMobileProvider applicationMobileProvider) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProvider);
      this.getMovieDownloadRepoProvider = new GetMovieDownloadRepoProvider(applicationMobileProvider);
      this.getRatingRepoProvider = new GetRatingRepoProvider(applicationMobileProvider);
      this.getFavoriteRepoProvider = new GetFavoriteRepoProvider(applicationMobileProvider);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProvider);
      this.movieDetailsViewModelProvider = MovieDetailsViewModel_Factory.create(getMovieDownloadRepoProvider, getRatingRepoProvider, getFavoriteRepoProvider, getSettingRepoProvider);
      // Wraps the view model factory into the Provider of MovieDetailsViewModel.Factory that
      // movieDetailsViewModelFactory() resolves.
      this.movieDetailsViewModelFactoryProvider = MovieDetailsViewModel_Factory_Impl.createFactoryProvider(movieDetailsViewModelProvider);
      this.getTvShowDownloadRepoProvider = new GetTvShowDownloadRepoProvider(applicationMobileProvider);
      this.getHistoryRepoProvider = new GetHistoryRepoProvider(applicationMobileProvider);
      // Reuses the rating, favorite and settings providers already created for the movie screen,
      // passing them after the TV-specific download and history providers.
      this.tvShowDetailsViewModelProvider = TvShowDetailsViewModel_Factory.create(getTvShowDownloadRepoProvider, getHistoryRepoProvider, getRatingRepoProvider, getFavoriteRepoProvider, getSettingRepoProvider);
      this.tvShowDetailsViewModelFactoryProvider = TvShowDetailsViewModel_Factory_Impl.createFactoryProvider(tvShowDetailsViewModelProvider);
    }

    @Override
    public void inject(MovieDetailsFragment movieDetailsFragment) {
      // The returned fragment is discarded, since its fields are set in place.
      injectMovieDetailsFragment(movieDetailsFragment);
    }

    @Override
    public void inject(TvShowDetailsFragment tvShowDetailsFragment) {
      injectTvShowDetailsFragment(tvShowDetailsFragment);
    }

    @Override
    public MovieDetailsViewModel.Factory movieDetailsViewModelFactory() {
      // Resolves the wrapped provider on every call.
      return movieDetailsViewModelFactoryProvider.get();
    }

    @Override
    public TvShowDetailsViewModel.Factory tvShowDetailsViewModelFactory() {
      return tvShowDetailsViewModelFactoryProvider.get();
    }

    /**
     * Fills the base AbsFragment members first, then the MovieDetailsFragment ones. Unlike the
     * MembersInjector classes, it reads the actions straight from applicationMobileProvider at
     * injection time instead of through stored providers, so each injection sees the current
     * values and fails with NullPointerException if any getter returns null.
     */
    private MovieDetailsFragment injectMovieDetailsFragment(MovieDetailsFragment instance) {
      // GoToLoginAction goes in as the provider object, not an action instance, so this call does
      // not invoke getGoToLoginAction.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      MovieDetailsFragment_MembersInjector.injectPlayMovieAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPlayMovieAction()));
      MovieDetailsFragment_MembersInjector.injectGoToProfilesAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToProfilesAction()));
      MovieDetailsFragment_MembersInjector.injectDownloadUtilsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadUtilsAction()));
      MovieDetailsFragment_MembersInjector.injectNetworkChecker(instance, networkChecker());
      return instance;
    }

    /**
     * Same sequence as the movie variant, with PlayTvShowAction in place of PlayMovieAction;
     * GoToProfilesAction, DownloadUtilsAction and NetworkChecker come from the same sources.
     */
    private TvShowDetailsFragment injectTvShowDetailsFragment(TvShowDetailsFragment instance) {
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      TvShowDetailsFragment_MembersInjector.injectPlayTvShowAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPlayTvShowAction()));
      TvShowDetailsFragment_MembersInjector.injectGoToProfilesAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToProfilesAction()));
      TvShowDetailsFragment_MembersInjector.injectDownloadUtilsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadUtilsAction()));
      TvShowDetailsFragment_MembersInjector.injectNetworkChecker(instance, networkChecker());
      return instance;
    }

    /**
     * Each nested provider keeps the ApplicationMobileProvider and calls its getter on every get
     * without caching, so the result is whatever the application provider returns at that time,
     * and a null result raises NullPointerException.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    /**
     * Used only by the movie view model factory.
     */
    private static final class GetMovieDownloadRepoProvider implements Provider<MovieDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public MovieDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo());
      }
    }

    private static final class GetRatingRepoProvider implements Provider<RatingRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetRatingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public RatingRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getRatingRepo());
      }
    }

    private static final class GetFavoriteRepoProvider implements Provider<FavoriteRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetFavoriteRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public FavoriteRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getFavoriteRepo());
      }
    }

    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public SettingsRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }

    private static final class GetTvShowDownloadRepoProvider implements Provider<TvShowDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public TvShowDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo());
      }
    }

    /**
     * Used only by the TV show view model factory, as is GetTvShowDownloadRepoProvider.
     */
    private static final class GetHistoryRepoProvider implements Provider<HistoryRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetHistoryRepoProvider(ApplicationMobileProvider applicationMobileProvider) {this.applicationMobileProvider = applicationMobileProvider;}

      @Override
      public HistoryRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getHistoryRepo());
      }
    }
  }
}
