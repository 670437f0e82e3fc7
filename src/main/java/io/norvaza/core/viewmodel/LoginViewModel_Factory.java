/*
 * Builds LoginViewModel instances in two steps: get() constructs the view model through
 * newInstance with a user repository, a login use case and a settings repository, then sets its
 * dispatcher through the base class injector. Construction must come first because the dispatcher
 * is written into an existing object, so code running inside the LoginViewModel constructor cannot
 * yet rely on it.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.domain.LoginByRemoteDomainUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public LoginViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginByRemoteDomainUseCaseProvider = loginByRemoteDomainUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    // newInstance calls the constructor each time, so every get() returns a new view model built
    // from whatever the three providers supply.
    LoginViewModel instance = newInstance(userRepositoryProvider.get(), loginByRemoteDomainUseCaseProvider.get(), settingsRepositoryProvider.get());
    // Dispatchers is not a constructor argument; it is set on the inherited member after
    // construction, the same step LoginViewModel_MembersInjector performs.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new LoginViewModel_Factory(userRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model without the dispatcher; callers using this directly must inject it
   * themselves.
   */
  public static LoginViewModel newInstance(UserRepository userRepository,
      LoginByRemoteDomainUseCase loginByRemoteDomainUseCase,
      SettingsRepository settingsRepository) {
    return new LoginViewModel(userRepository, loginByRemoteDomainUseCase, settingsRepository);
  }
}
