/*
 * Wires the dependency graph for the auth-on-TV screen out of a single ApplicationMobileProvider.
 * The Factory checks that provider for null and builds the component, whose constructor calls
 * initialize to chain providers for the cross-platform login repo and link repo into the provider
 * behind AuthOnTvViewModel.Factory. inject fills an AuthOnTvFragment with a go-to-login provider,
 * a fresh AppViewModelFactory and the auth-on-TV screen action, and authOnTvViewModelFactory
 * returns what that chained provider yields.
 */
package io.norvaza.phonelogin.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo;
import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsFragment_MembersInjector;
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment;
import io.norvaza.phonelogin.ui.fragment.AuthOnTvFragment_MembersInjector;
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel;
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel_Factory;
import io.norvaza.phonelogin.viewmodel.AuthOnTvViewModel_Factory_Impl;

public final class DaggerAuthOnTvScreenComponent {
  private DaggerAuthOnTvScreenComponent() {
  }

  /**
   * Callers obtain this Factory and call create with the application-level provider; the
   * implementing classes are private, so this is the only way to get a component.
   */
  public static AuthOnTvScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AuthOnTvScreenComponent.Factory {
    @Override
    public AuthOnTvScreenComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // A null provider is rejected here with NullPointerException, so none of the nested
      // providers can capture null.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new AuthOnTvScreenComponentImpl(applicationMobileProvider);
    }
  }

  private static final class AuthOnTvScreenComponentImpl implements AuthOnTvScreenComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final AuthOnTvScreenComponentImpl authOnTvScreenComponentImpl = this;

    /**
     * Assigned only in initialize; these fields are not final and stay null until the constructor
     * has run it.
     */
    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<CrossPlatformLoginRepo> getCrossPlatformLoginRepoProvider;

    private Provider<LinkRepo> getLinkRepoProvider;

    private AuthOnTvViewModel_Factory authOnTvViewModelProvider;

    private Provider<AuthOnTvViewModel.Factory> factoryProvider;

    private AuthOnTvScreenComponentImpl(
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // The field is set first because appViewModelFactory and injectAuthOnTvFragment read it,
      // while initialize uses only the parameter.
      initialize(applicationMobileProviderParam);
    }

    private AppViewModelFactory appViewModelFactory() {
      // A new AppViewModelFactory is built on every call; a null view-model map from the provider
      // throws NullPointerException through checkNotNullFromComponent.
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getCrossPlatformLoginRepoProvider = new GetCrossPlatformLoginRepoProvider(applicationMobileProviderParam);
      this.getLinkRepoProvider = new GetLinkRepoProvider(applicationMobileProviderParam);
      // The view model factory receives the repo providers themselves, and each get() on them asks
      // ApplicationMobileProvider for the repo again.
      this.authOnTvViewModelProvider = AuthOnTvViewModel_Factory.create(getCrossPlatformLoginRepoProvider, getLinkRepoProvider);
      // Wraps authOnTvViewModelProvider from the line above, so these two assignments cannot be
      // swapped.
      this.factoryProvider = AuthOnTvViewModel_Factory_Impl.createFactoryProvider(authOnTvViewModelProvider);
    }

    @Override
    public void inject(AuthOnTvFragment fragment) {
      injectAuthOnTvFragment(fragment);
    }

    @Override
    public AuthOnTvViewModel.Factory authOnTvViewModelFactory() {
      return factoryProvider.get();
    }

    @CanIgnoreReturnValue
    private AuthOnTvFragment injectAuthOnTvFragment(AuthOnTvFragment instance) {
      // The fragment receives the provider rather than the action, so GoToLoginAction is read from
      // ApplicationMobileProvider whenever the fragment calls get().
      AbsFragment_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      AbsFragment_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // The screen action is fetched once, here; a null value fails injection with
      // NullPointerException rather than surfacing later in the fragment.
      AuthOnTvFragment_MembersInjector.injectAuthOnTvScreenAction(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getAuthOnTvScreenAction()));
      return instance;
    }

    /**
     * Each nested provider keeps only ApplicationMobileProvider and calls its matching getter on
     * every get(), turning a null result into NullPointerException.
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

    private static final class GetCrossPlatformLoginRepoProvider implements Provider<CrossPlatformLoginRepo> {
      private final ApplicationMobileProvider applicationMobileProvider;

      GetCrossPlatformLoginRepoProvider(ApplicationMobileProvider applicationMobileProviderParam) {
        this.applicationMobileProvider = applicationMobileProviderParam;
      }

      @Override
      public CrossPlatformLoginRepo get() {
        return Preconditions.checkNotNullFromComponent(applicationMobileProvider.getCrossPlatformLoginRepo());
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
  }
}
