/*
 * Wires the dependency graph for the login screen from one ApplicationMobileProvider. The Factory
 * null-checks that provider and builds the component, whose initialize step chains providers for
 * the user, link and settings repos, plus a LoginByRemoteDomainUseCase built on the user repo,
 * into the provider behind LoginScreenViewModel.Factory. inject fills a LoginActivity with a fresh
 * AppViewModelFactory, a go-to-login provider and the phone login screen actions, and
 * loginScreenViewModelFactory returns what the chained provider yields.
 */
package io.norvaza.phonelogin.di;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;
import io.norvaza.core.di.actions.mobile.GoToLoginAction;
import io.norvaza.core.di.depsproviders.ApplicationMobileProvider;
import io.norvaza.core.di.viewmodel.AppViewModelFactory;
import io.norvaza.phonecoreui.AbsActivity_MembersInjector;
import io.norvaza.phonelogin.ui.activity.LoginActivity;
import io.norvaza.phonelogin.ui.activity.LoginActivity_MembersInjector;
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase;
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase_Factory;
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel;
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel_Factory;
import io.norvaza.phonelogin.viewmodel.LoginScreenViewModel_Factory_Impl;

public final class DaggerLoginScreenComponent {
  private DaggerLoginScreenComponent() {
  }

  /**
   * The only public way to obtain a LoginScreenComponent, since the classes implementing it are
   * private.
   */
  public static LoginScreenComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements LoginScreenComponent.Factory {
    @Override
    public LoginScreenComponent create(ApplicationMobileProvider applicationMobileProvider) {
      // A null provider stops here with NullPointerException before any nested provider captures
      // it.
      Preconditions.checkNotNull(applicationMobileProvider);
      return new LoginScreenComponentImpl(applicationMobileProvider);
    }
  }

  private static final class LoginScreenComponentImpl implements LoginScreenComponent {
    private final ApplicationMobileProvider applicationMobileProvider;

    private final LoginScreenComponentImpl loginScreenComponentImpl = this;

    /**
     * Provider fields are filled only by initialize during construction and are null before that.
     */
    private Provider<GoToLoginAction> getGoToLoginActionProvider;

    private Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

    private Provider<UserRepo> getUserRepoProvider;

    private Provider<LinkRepo> getLinkRepoProvider;

    private Provider<SettingsRepo> getSettingRepoProvider;

    private LoginScreenViewModel_Factory loginScreenViewModelProvider;

    private Provider<LoginScreenViewModel.Factory> factoryProvider;

    private LoginScreenComponentImpl(
        ApplicationMobileProvider applicationMobileProviderParam) {
      this.applicationMobileProvider = applicationMobileProviderParam;
      // Runs after the field assignment, so every provider exists before inject or
      // loginScreenViewModelFactory can be reached.
      initialize(applicationMobileProviderParam);
    }

    private AppViewModelFactory appViewModelFactory() {
      // Built anew on each call; the view-model map must be non-null or checkNotNullFromComponent
      // throws NullPointerException.
      return new AppViewModelFactory(Preconditions.checkNotNullFromComponent(applicationMobileProvider.getViewModelMap()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationMobileProvider applicationMobileProviderParam) {
      this.getGoToLoginActionProvider = new GetGoToLoginActionProvider(applicationMobileProviderParam);
      this.getUserRepoProvider = new GetUserRepoProvider(applicationMobileProviderParam);
      // getUserRepoProvider must be assigned on the line above; swapping the two lines would hand
      // the use case factory a null provider.
      this.loginByRemoteDomainUseCaseProvider = LoginByRemoteDomainUseCase_Factory.create(getUserRepoProvider);
      this.getLinkRepoProvider = new GetLinkRepoProvider(applicationMobileProviderParam);
      this.getSettingRepoProvider = new GetSettingRepoProvider(applicationMobileProviderParam);
      // Passes the same user repo provider the use case received, alongside the link and settings
      // repo providers.
      this.loginScreenViewModelProvider = LoginScreenViewModel_Factory.create(loginByRemoteDomainUseCaseProvider, getUserRepoProvider, getLinkRepoProvider, getSettingRepoProvider);
      // Wraps loginScreenViewModelProvider, so it has to be created after the line above.
      this.factoryProvider = LoginScreenViewModel_Factory_Impl.createFactoryProvider(loginScreenViewModelProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public LoginScreenViewModel.Factory loginScreenViewModelFactory() {
      return factoryProvider.get();
    }

    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // AbsActivity members are injected before LoginActivity's own field, and the activity gets a
      // new AppViewModelFactory on every inject call.
      AbsActivity_MembersInjector.injectAppViewModelFactory(instance, appViewModelFactory());
      // Passes the provider itself, so GoToLoginAction is read from ApplicationMobileProvider each
      // time the activity calls get().
      AbsActivity_MembersInjector.injectGoToLoginAction(instance, getGoToLoginActionProvider);
      // Screen actions are resolved once at injection; a null value throws NullPointerException
      // here.
      LoginActivity_MembersInjector.injectPhoneLoginScreenActions(instance, Preconditions.checkNotNullFromComponent(applicationMobileProvider.getPhoneLoginScreenActions()));
      return instance;
    }

    /**
     * Each nested provider holds only ApplicationMobileProvider and delegates to one getter per
     * get(), converting a null result into NullPointerException.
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
     * Wraps getUserRepo; initialize creates one instance of this provider and reuses it for both
     * the use case and the view model factory.
     */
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
