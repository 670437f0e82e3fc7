/*
 * Builds the dependency graph for the link screen from one ApplicationMobileProvider. factory()
 * returns a Factory, and its create wraps that provider in FakeScreenComponentImpl. The
 * constructor runs initialize, which wraps each repository and the login action in a provider that
 * asks the ApplicationMobileProvider again on every get, then chains the repository providers into
 * the view-model factory. inject fills a LinkActivity's fields, and fakeScreenViewModelFactory
 * hands out the one FakeScreenViewModel.Factory built during initialize.
 */
package io.norvaza.phonefakescreen.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel;
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel_Factory;
import io.norvaza.phonefakescreen.ui.FakeScreenViewModel_Factory_Impl;
import io.norvaza.phonefakescreen.ui.activity.LinkActivity;
import io.norvaza.phonefakescreen.ui.activity.LinkActivity_MembersInjector;

/**
 * Cannot be instantiated; the static factory() method is the way in.
 */
public final class DaggerFakeScreenComponent {
  private DaggerFakeScreenComponent() {
  }

  /**
   * Each call returns a new Factory with no state; components are then built through its create
   * method.
   */
  public static FakeScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements FakeScreenComponent.Factory {
    @Override
    public FakeScreenComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // Rejects a null provider here with a NullPointerException, so the failure happens at
      // creation rather than on the first injection or lookup.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new FakeScreenComponentImpl(applicationMobileProvider);
    }
  }

  /**
   * Keeps the ApplicationMobileProvider for its whole lifetime; apart from that, it holds only the
   * provider wrappers and view-model factory set in initialize.
   */
  private static final class FakeScreenComponentImpl implements FakeScreenComponent {
    private final FakeScreenComponentImpl fakeScreenComponentImpl = this;

    private final ApplicationMobileProvider applicationMobileProvider;

    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    private Provider<LinkRepo> getLinkRepoProvider;

    private Provider<UserRepo> getUserRepoProvider;

    /**
     * Holds the three repository providers rather than repository instances, so each view model it
     * builds gets freshly fetched repositories.
     */
    private FakeScreenViewModel_Factory fakeScreenViewModelProvider;

    private Provider<FakeScreenViewModel.Factory> factoryProvider;

    /**
     * The other fields are assigned in initialize, which is why they are not final; they are only
     * usable once this constructor returns.
     */
    private FakeScreenComponentImpl(ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      initialize(applicationMobileProviderParam);

    }

    private AppViewModelFactory appViewModelFactory() {
      // Builds a new AppViewModelFactory on every call from the provider's view-model map;
      // checkNotNullFromComponent throws a NullPointerException if the map is null.
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    /**
     * The repository providers must be assigned before FakeScreenViewModel_Factory.create reads
     * them, otherwise it would capture null fields; the login-action provider has no such
     * dependency.
     */
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getLinkRepoProvider = new GetLinkRepoProvider(applicationMobileProviderParam);
      this.getUserRepoProvider = new GetUserRepoProvider(applicationMobileProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);
      this.fakeScreenViewModelProvider = FakeScreenViewModel_Factory.create(getLinkRepoProvider, getUserRepoProvider, getSettingRepoProvider);
      // Wraps one FakeScreenViewModel_Factory_Impl, so every get returns that same adapter.
      this.factoryProvider = FakeScreenViewModel_Factory_Impl.createFactoryProvider(fakeScreenViewModelProvider);
    }

    @Override
    public void inject(LinkActivity activity) {
      injectLinkActivity(activity);
    }

    @Override
    public FakeScreenViewModel.Factory fakeScreenViewModelFactory() {
      // Returns the same factory object on every call, and each create on it pulls the
      // repositories again through the wrappers.
      return factoryProvider.get();
    }

    private LinkActivity injectLinkActivity(LinkActivity instance) {
      // Base-class members are set before the LinkActivity fields, the same order that
      // LinkActivity_MembersInjector.injectMembers uses.
      AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // The provider itself is passed, so the login action is fetched from the
      // ApplicationMobileProvider each time the activity calls get, not at injection.
      AbsActivity_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      // Each action is fetched once per injection; if a getter returns null,
      // checkNotNullFromComponent throws and the activity is left with only the fields set before
      // it.
      LinkActivity_MembersInjector.injectDownloadUtilsAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getDownloadUtilsAction()));
      LinkActivity_MembersInjector.injectFakePlayerAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getFakePlayerAction()));
      LinkActivity_MembersInjector.injectPhoneFakeScreenAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPhoneFakeScreenAction()));
      return instance;
    }

    /**
     * This wrapper and the three below each pass get straight to one ApplicationMobileProvider
     * getter without caching the result, and throw a NullPointerException when that getter returns
     * null.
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

    private static final class GetLinkRepoProvider implements Provider<LinkRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetLinkRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public LinkRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getLinkRepo());
      }
    }

    private static final class GetUserRepoProvider implements Provider<UserRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetUserRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public UserRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getUserRepo());
      }
    }

    private static final class GetSettingRepoProvider implements Provider<SettingsRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetSettingRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public SettingsRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getSettingRepo());
      }
    }
  }
}
