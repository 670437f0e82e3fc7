/*
 * Builds the dependency graph for the profile screen from one ApplicationMobileProvider. factory()
 * returns a Factory whose create makes a ProfilesComponentImpl. Its constructor wires lazy
 * providers that ask ApplicationMobileProvider for a dependency on each get, feeds the three
 * repository providers into ProfileScreenViewModel_Factory, and wraps that in one
 * ProfileScreenViewModel.Factory instance. inject fills a ProfileActivity's fields, and
 * profileScreenViewModelFactory hands out the shared factory. Every value read from
 * ApplicationMobileProvider passes checkNotNullFromComponent, so a null there fails at the moment
 * it is requested.
 */
package io.norvaza.phoneprofiles.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.ProfileRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.core.utils.NetworkChecker;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity;
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity_MembersInjector;
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel;
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel_Factory;
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel_Factory_Impl;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerProfilesComponent {
  private DaggerProfilesComponent() {
  }

  public static ProfilesComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ProfilesComponent.Factory {
    @Override
    public ProfilesComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Rejects a null provider here rather than at the first dependency lookup.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new ProfilesComponentImpl(applicationMobileProvider);
    }
  }

  private static final class ProfilesComponentImpl implements ProfilesComponent {
    private final ProfilesComponentImpl profilesComponentImpl = this;

    /**
     * The four provider fields hold wrappers that store only ApplicationMobileProvider; nothing is
     * fetched until get is called.
     */
    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<ProfileRepo> getProfileRepoProvider;

    private Provider<UserRepo> getUserRepoProvider;

    private Provider<LinkRepo> getLinkRepoProvider;

    /**
     * Holds the repository providers, so each view model it builds gets repositories looked up at
     * that moment.
     */
    private ProfileScreenViewModel_Factory profileScreenViewModelProvider;

    /**
     * Wraps one fixed Factory instance, so every profileScreenViewModelFactory call returns the
     * same object.
     */
    private Provider<ProfileScreenViewModel.Factory> factoryProvider;

    private final ApplicationMobileProvider applicationMobileProvider;

    private ProfilesComponentImpl(ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      initialize(applicationMobileProviderParam);
    }

    /**
     * A new AppViewModelFactory is built on each call from the current view model map, so each
     * injected activity gets its own.
     */
    private AppViewModelFactory appViewModelFactory() {
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * A fresh NetworkChecker is built for each injection from the provider's context.
     */
    private NetworkChecker networkChecker() {
      return new NetworkChecker(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getContext()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getProfileRepoProvider = new GetProfileRepoProvider(applicationMobileProviderParam);
      this.getUserRepoProvider = new GetUserRepoProvider(applicationMobileProviderParam);
      this.getLinkRepoProvider = new GetLinkRepoProvider(applicationMobileProviderParam);
      // Must come after the three repository providers it captures and before factoryProvider,
      // which wraps it; reordering would pass null fields.
      this.profileScreenViewModelProvider = ProfileScreenViewModel_Factory.create(getProfileRepoProvider, getUserRepoProvider, getLinkRepoProvider);
      this.factoryProvider = ProfileScreenViewModel_Factory_Impl.createFactoryProvider(profileScreenViewModelProvider);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public ProfileScreenViewModel.Factory profileScreenViewModelFactory() {
      return factoryProvider.get();
    }

    /**
     * Sets the base-class fields first, then the three ProfileActivity fields. goToLoginAction is
     * handed over as a provider, so its lookup is deferred until the activity calls get. The other
     * values are fetched now, so a null from ApplicationMobileProvider throws during injection.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      AbsActivity_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      ProfileActivity_MembersInjector.injectProfileNavigationAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getProfileNavigationAction()));
      ProfileActivity_MembersInjector.injectPhoneSettingsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPhoneSettingsAction()));
      ProfileActivity_MembersInjector.injectNetworkChecker(instance, networkChecker());
      return instance;
    }

    /**
     * Each get asks ApplicationMobileProvider again with no caching; the three repository
     * providers below follow the same pattern.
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
  }
}
