/*
 * Wires the phone settings screen from a single ApplicationMobileProvider using Dagger's runtime
 * helpers. factory() returns a Factory whose create rejects a null ApplicationMobileProvider and
 * builds a PhoneSettingsComponentImpl. That constructor stores the provider and runs initialize,
 * which wraps each getter in a small Provider class and chains the repository ones into
 * PhoneSettingsScreenViewModel_Factory and then a PhoneSettingsScreenViewModel.Factory provider.
 * Each small Provider calls back into ApplicationMobileProvider on every get and null-checks the
 * result, so a null from the application surfaces only when that dependency is requested. inject
 * fills a NewSettingsFragment from the same source.
 */
package io.norvaza.phonesettings.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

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
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment;
import io.norvaza.phonesettings.ui.fragment.NewSettingsFragment_MembersInjector;
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel;
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel_Factory;
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel_Factory_Impl;

/**
 * The private constructor below leaves the static factory() as the only way in; the outer class
 * itself holds no state.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerPhoneSettingsComponent {
  private DaggerPhoneSettingsComponent() {
  }

  public static PhoneSettingsComponent.Factory factory() {
    return new Factory();
  }

  // Each create call builds an independent component with its own provider objects; separate
  // components share only the ApplicationMobileProvider they were given.
  private static final class Factory implements PhoneSettingsComponent.Factory {
    @Override
    public PhoneSettingsComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Failing here makes a null ApplicationMobileProvider throw at creation instead of later,
      // inside whichever provider first dereferences it.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new PhoneSettingsComponentImpl(applicationMobileProvider);
    }
  }

  // The provider fields below are not final because Java only allows final fields to be assigned
  // in a constructor or initializer, and these are assigned in initialize; nothing in the shown
  // code reassigns them afterwards.
  private static final class PhoneSettingsComponentImpl implements PhoneSettingsComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final PhoneSettingsComponentImpl phoneSettingsComponentImpl = this;

    /**
     * Stays null until initialize runs; in this class it is used only for fragment injection, not
     * for the view model factory.
     */
    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<ProfileRepo> getProfileRepoProvider;

    private Provider<MovieDownloadRepo> getMovieDownloadRepoProvider;

    private Provider<TvShowDownloadRepo> getTvShowDownloadRepoProvider;

    private Provider<SportEventDownloadRepo> getSportEventDownloadRepoProvider;

    private Provider<MovieRepo> getMovieRepoProvider;

    private Provider<TvShowRepo> getTvShowRepoProvider;

    private Provider<SportEventRepo> getSportEventRepoProvider;

    private Provider<LiveTvRepo> getLiveTvRepoProvider;

    private Provider<SearchHistoryRepo> getSearchHistoryRepoProvider;

    private Provider<LinkRepo> getLinkRepoProvider;

    private Provider<UserRepo> getUserRepoProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    /**
     * Holds the factory built from the twelve repository providers; factoryProvider is derived
     * from it.
     */
    private PhoneSettingsScreenViewModel_Factory phoneSettingsScreenViewModelProvider;

    private Provider<PhoneSettingsScreenViewModel.Factory> factoryProvider;

    private PhoneSettingsComponentImpl(ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // initialize must complete before inject or phoneSettingsScreenViewModelFactory is called,
      // since both read fields it assigns; calling either earlier would dereference null.
      initialize(applicationMobileProviderParam);

    }

    /**
     * Builds a fresh AppViewModelFactory on every call. The view model map is fetched and
     * null-checked each time, so a null map throws NullPointerException at that moment.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      // The thirteen providers only capture the parameter; no getter on ApplicationMobileProvider
      // is invoked during setup.
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getProfileRepoProvider = new GetProfileRepoProvider(applicationMobileProviderParam);
      this.getMovieDownloadRepoProvider = new GetMovieDownloadRepoProvider(applicationMobileProviderParam);
      this.getTvShowDownloadRepoProvider = new GetTvShowDownloadRepoProvider(applicationMobileProviderParam);
      this.getSportEventDownloadRepoProvider = new GetSportEventDownloadRepoProvider(applicationMobileProviderParam);
      this.getMovieRepoProvider = new GetMovieRepoProvider(applicationMobileProviderParam);
      this.getTvShowRepoProvider = new GetTvShowRepoProvider(applicationMobileProviderParam);
      this.getSportEventRepoProvider = new GetSportEventRepoProvider(applicationMobileProviderParam);
      this.getLiveTvRepoProvider = new GetLiveTvRepoProvider(applicationMobileProviderParam);
      this.getSearchHistoryRepoProvider = new GetSearchHistoryRepoProvider(applicationMobileProviderParam);
      this.getLinkRepoProvider = new GetLinkRepoProvider(applicationMobileProviderParam);
      this.getUserRepoProvider = new GetUserRepoProvider(applicationMobileProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);
      // Must run after the twelve repository providers are assigned, because it reads those
      // fields. Each parameter has a distinct Provider type, so passing them in the wrong order
      // fails to compile rather than silently mixing repositories.
      this.phoneSettingsScreenViewModelProvider = PhoneSettingsScreenViewModel_Factory.create(getProfileRepoProvider, getMovieDownloadRepoProvider, getTvShowDownloadRepoProvider, getSportEventDownloadRepoProvider, getMovieRepoProvider, getTvShowRepoProvider, getSportEventRepoProvider, getLiveTvRepoProvider, getSearchHistoryRepoProvider, getLinkRepoProvider, getUserRepoProvider, getSettingRepoProvider);
      // Must follow the previous line, since it reads phoneSettingsScreenViewModelProvider;
      // swapping the two would pass null.
      this.factoryProvider = PhoneSettingsScreenViewModel_Factory_Impl.createFactoryProvider(phoneSettingsScreenViewModelProvider);
    }

    @Override
    public void inject(NewSettingsFragment newSettingsFragment) {
      // The helper returns the fragment for chaining; the value is discarded here because
      // injection mutates the instance in place.
      injectNewSettingsFragment(newSettingsFragment);
    }

    @Override
    public PhoneSettingsScreenViewModel.Factory phoneSettingsScreenViewModelFactory() {
      // Returns whatever factoryProvider yields; this works only after the constructor has run
      // initialize.
      return factoryProvider.get();
    }

    private NewSettingsFragment injectNewSettingsFragment(NewSettingsFragment instance) {
      // The provider itself is injected, not a resolved value, so the GoToLoginAction lookup and
      // its null check happen only when the fragment calls get.
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      // Each injected fragment receives its own new AppViewModelFactory rather than a shared one.
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // Unlike the login action, this value is fetched and checked now. If the application returns
      // null, inject throws after the two earlier fields have already been set, leaving the
      // fragment partly injected.
      NewSettingsFragment_MembersInjector.injectPhoneSettingsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPhoneSettingsAction()));
      return instance;
    }

    /**
     * Each nested provider stores the ApplicationMobileProvider and queries it again on every get,
     * without caching. It therefore hands out whatever the application returns at that moment, and
     * throws NullPointerException via checkNotNullFromComponent if that is null.
     */
    private static final class GetGoToLoginActionProvider implements Provider<GoToLoginAction> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetGoToLoginActionProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public GoToLoginAction get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getGoToLoginAction());
      }
    }

    /**
     * First of the twelve repository providers passed to the view model factory; its position in
     * that create call must match the parameter order.
     */
    private static final class GetProfileRepoProvider implements Provider<ProfileRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetProfileRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public ProfileRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getProfileRepo());
      }
    }

    /**
     * This and the two other download repository providers are consumed only by the settings view
     * model factory in this component.
     */
    private static final class GetMovieDownloadRepoProvider implements Provider<MovieDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetMovieDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public MovieDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getMovieDownloadRepo());
      }
    }

    private static final class GetTvShowDownloadRepoProvider implements Provider<TvShowDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetTvShowDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public TvShowDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getTvShowDownloadRepo());
      }
    }

    private static final class GetSportEventDownloadRepoProvider implements Provider<SportEventDownloadRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSportEventDownloadRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SportEventDownloadRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSportEventDownloadRepo());
      }
    }

    /**
     * The movie, TV show, sport event and live TV providers re-query the application on each get,
     * so every view model built through the factory sees the application's current instance.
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

    /**
     * Search history is fetched through the same per-get lookup as the other repositories.
     */
    private static final class GetSearchHistoryRepoProvider implements Provider<SearchHistoryRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSearchHistoryRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SearchHistoryRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSearchHistoryRepo());
      }
    }

    /**
     * The link and user repository providers feed only the settings view model factory here.
     */
    private static final class GetLinkRepoProvider implements Provider<LinkRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetLinkRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public LinkRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getLinkRepo());
      }
    }

    private static final class GetUserRepoProvider implements Provider<UserRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetUserRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public UserRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getUserRepo());
      }
    }

    /**
     * Provides SettingsRepo through the application's getSettingRepo method and is passed as the
     * last argument to the view model factory, so it must stay last to keep the parameter order.
     */
    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProvider) {
        this.applicationMobileProvider = applicationMobileProvider;
      }

      @Override
      public SettingsRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }
  }
}
