/*
 * Builds the search screen's object graph on top of an ApplicationMobileProvider that supplies
 * every repository, action and context. factory().create checks that provider and builds the
 * component, whose constructor wires one small provider per repository or login action. Each
 * provider calls a single getter on the ApplicationMobileProvider whenever get() is called and
 * keeps no value of its own. The eight repository providers feed SearchViewModel_Factory, which is
 * wrapped into the provider behind searchViewModelFactory(). inject fills a SearchFragment's
 * fields, building a new AppViewModelFactory and NetworkChecker on every call.
 */
package io.norvaza.phonesearch.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.FavoriteRepo;
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo;
import io.norvaza.core.datasource.repository.interfaces.MovieRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchHistoryRepo;
import io.norvaza.core.datasource.repository.interfaces.SearchRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo;
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonesearch.ui.SearchFragment;
import io.norvaza.phonesearch.ui.SearchFragment_MembersInjector;
import io.norvaza.phonesearch.viewmodel.SearchViewModel;
import io.norvaza.phonesearch.viewmodel.SearchViewModel_Factory;
import io.norvaza.phonesearch.viewmodel.SearchViewModel_Factory_Impl;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSearchScreenComponent {
  private DaggerSearchScreenComponent() {
  }

  // Entry point for building the component; the returned Factory holds no state, so each call
  // yields an independent one.
  public static SearchScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SearchScreenComponent.Factory {
    @Override
    public SearchScreenComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Rejects a null ApplicationMobileProvider when the component is created, instead of failing
      // later on the first lookup.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new SearchScreenComponentImpl(applicationMobileProvider);
    }
  }

  private static final class SearchScreenComponentImpl implements SearchScreenComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final SearchScreenComponentImpl searchScreenComponentImpl = this;

    /**
     * The provider fields are not final because they are assigned in initialize rather than in the
     * constructor itself; they are set once and then only read.
     */
    private Provider<MovieRepo> getMovieRepoProvider;

    private Provider<TvShowRepo> getTvShowRepoProvider;

    private Provider<SportEventRepo> getSportEventRepoProvider;

    private Provider<LiveTvRepo> getLiveTvRepoProvider;

    private Provider<SearchHistoryRepo> getSearchHistoryRepoProvider;

    private Provider<SearchRepo> getSearchRepoProvider;

    private Provider<FavoriteRepo> getFavoriteRepoProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    /**
     * Holds the eight repository providers for the view model; it is only used to build
     * factoryProvider.
     */
    private SearchViewModel_Factory searchViewModelProvider;

    private Provider<SearchViewModel.Factory> factoryProvider;

    private SearchScreenComponentImpl(ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // initialize must finish before inject or searchViewModelFactory is called, since both read
      // the fields it assigns.
      initialize(applicationMobileProviderParam);
    }

    /**
     * Built anew on each call from the provider's view-model map; checkNotNullFromComponent throws
     * a NullPointerException if getViewModelMap returns null.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * A new NetworkChecker over the provider's Context is made per call, so each injected fragment
     * gets its own.
     */
    private NetworkChecker networkChecker() {
      return new NetworkChecker(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getMovieRepoProvider = new GetMovieRepoProvider(applicationMobileProviderParam);
      this.getTvShowRepoProvider = new GetTvShowRepoProvider(applicationMobileProviderParam);
      this.getSportEventRepoProvider = new GetSportEventRepoProvider(applicationMobileProviderParam);
      this.getLiveTvRepoProvider = new GetLiveTvRepoProvider(applicationMobileProviderParam);
      this.getSearchHistoryRepoProvider = new GetSearchHistoryRepoProvider(applicationMobileProviderParam);
      this.getSearchRepoProvider = new GetSearchRepoProvider(applicationMobileProviderParam);
      this.getFavoriteRepoProvider = new GetFavoriteRepoProvider(applicationMobileProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);
      // Providers, not resolved repositories, are passed, so each repository is fetched from the
      // ApplicationMobileProvider only when the factory asks for it.
      this.searchViewModelProvider = SearchViewModel_Factory.create(getMovieRepoProvider, getTvShowRepoProvider, getSportEventRepoProvider, getLiveTvRepoProvider, getSearchHistoryRepoProvider, getSearchRepoProvider, getFavoriteRepoProvider, getSettingRepoProvider);
      // Wraps searchViewModelProvider into a Provider of SearchViewModel.Factory, which is what
      // searchViewModelFactory() reads.
      this.factoryProvider = SearchViewModel_Factory_Impl.createFactoryProvider(searchViewModelProvider);
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    @Override
    public SearchViewModel.Factory searchViewModelFactory() {
      // Each call goes through factoryProvider.get(); this class does not cache the result itself.
      return factoryProvider.get();
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      // Base-class members come first; the login action is handed over as its provider, so the
      // fragment resolves it only when it calls get().
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // These four actions are resolved immediately, so a null from any getter throws a
      // NullPointerException during injection rather than on first use.
      SearchFragment_MembersInjector.injectGoToSearchCategoryAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToSearchCategoryAction()));
      SearchFragment_MembersInjector.injectGoToDetailsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToDetailsAction()));
      SearchFragment_MembersInjector.injectDownloadSportEventAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadSportEventAction()));
      SearchFragment_MembersInjector.injectPlaySportEventAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPlaySportEventAction()));
      // Here the values are built directly instead of going through
      // SearchFragment_MembersInjector.injectMembers; only its static setters are used.
      SearchFragment_MembersInjector.injectNetworkChecker(instance, networkChecker());
      return instance;
    }

    /**
     * The nine Get*Provider classes share one pattern: store the ApplicationMobileProvider and, on
     * every get(), call one getter and reject a null result with a NullPointerException.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public GoToLoginAction get() {
        // Not memoized, so each get() asks the ApplicationMobileProvider again for the action.
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    /**
     * First of the eight repository providers passed, in this order, to
     * SearchViewModel_Factory.create.
     */
    private static final class GetMovieRepoProvider implements Provider<MovieRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public MovieRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieRepo());
      }
    }

    private static final class GetTvShowRepoProvider implements Provider<TvShowRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public TvShowRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowRepo());
      }
    }

    private static final class GetSportEventRepoProvider implements Provider<SportEventRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSportEventRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SportEventRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventRepo());
      }
    }

    private static final class GetLiveTvRepoProvider implements Provider<LiveTvRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetLiveTvRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public LiveTvRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getLiveTvRepo());
      }
    }

    private static final class GetSearchHistoryRepoProvider implements Provider<SearchHistoryRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSearchHistoryRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SearchHistoryRepo get() {
        // Search history is fetched the same way as the other repositories, on each get() and
        // never stored here.
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSearchHistoryRepo());
      }
    }

    private static final class GetSearchRepoProvider implements Provider<SearchRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSearchRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SearchRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSearchRepo());
      }
    }

    private static final class GetFavoriteRepoProvider implements Provider<FavoriteRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetFavoriteRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public FavoriteRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getFavoriteRepo());
      }
    }

    /**
     * Reads getSettingRepo on the ApplicationMobileProvider while the provided type is
     * SettingsRepo.
     */
    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SettingsRepo get() {
        // Last argument to SearchViewModel_Factory.create; a null here only surfaces when the view
        // model factory pulls it.
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }
  }
}
