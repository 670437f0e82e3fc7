/*
 * Creates LoginScreenViewModel objects from a caller-supplied SavedStateHandle plus four
 * dependencies resolved from Dagger providers: the remote-domain login use case and the user, link
 * and settings repositories. get() resolves all four providers on each call, left to right in
 * parameter order, and passes them to newInstance, which forwards them to the constructor
 * unchanged. Because of the runtime handle this class is not itself a Dagger Factory;
 * LoginScreenViewModel_Factory_Impl exposes it through LoginScreenViewModel.Factory.
 */
package io.norvaza.phonelogin.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.LinkRepo;
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;
import io.norvaza.core.datasource.repository.interfaces.UserRepo;
import io.norvaza.phonelogin.usecase.LoginByRemoteDomainUseCase;

import javax.inject.Provider;

public final class LoginScreenViewModel_Factory {
  private final Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

  private final Provider<UserRepo> userRepositoryProvider;

  private final Provider<LinkRepo> linkRepositoryProvider;

  private final Provider<SettingsRepo> settingsRepositoryProvider;

  public LoginScreenViewModel_Factory(
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<UserRepo> userRepositoryProvider, Provider<LinkRepo> linkRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    this.loginByRemoteDomainUseCaseProvider = loginByRemoteDomainUseCaseProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public LoginScreenViewModel get(SavedStateHandle savedStateHandle) {
    // Each call builds a new view model; whether the dependencies are shared between calls depends
    // on how each provider is scoped.
    return newInstance(savedStateHandle, loginByRemoteDomainUseCaseProvider.get(), userRepositoryProvider.get(), linkRepositoryProvider.get(), settingsRepositoryProvider.get());
  }

  public static LoginScreenViewModel_Factory create(
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<UserRepo> userRepositoryProvider, Provider<LinkRepo> linkRepositoryProvider,
      Provider<SettingsRepo> settingsRepositoryProvider) {
    return new LoginScreenViewModel_Factory(loginByRemoteDomainUseCaseProvider, userRepositoryProvider, linkRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Argument order must match the LoginScreenViewModel constructor; the five parameter types are
   * all distinct, so a swap fails to compile.
   */
  public static LoginScreenViewModel newInstance(SavedStateHandle savedStateHandle,
      LoginByRemoteDomainUseCase loginByRemoteDomainUseCase, UserRepo userRepository,
      LinkRepo linkRepository, SettingsRepo settingsRepository) {
    return new LoginScreenViewModel(savedStateHandle, loginByRemoteDomainUseCase, userRepository, linkRepository, settingsRepository);
  }
}
