/*
 * Builds LoginByRemoteDomainUseCase objects for Dagger, pulling a UserRepo from the provider on
 * every get() call and passing it to newInstance, so each call yields a new use case.
 */
package io.norvaza.phonelogin.usecase;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.interfaces.UserRepo;

import javax.inject.Provider;

public final class LoginByRemoteDomainUseCase_Factory implements Factory<LoginByRemoteDomainUseCase> {
  private final Provider<UserRepo> userRepositoryProvider;

  public LoginByRemoteDomainUseCase_Factory(Provider<UserRepo> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginByRemoteDomainUseCase get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static LoginByRemoteDomainUseCase_Factory create(
      Provider<UserRepo> userRepositoryProvider) {
    return new LoginByRemoteDomainUseCase_Factory(userRepositoryProvider);
  }

  /**
   * Builds the use case from an already resolved repository, for callers that bypass the provider.
   */
  public static LoginByRemoteDomainUseCase newInstance(UserRepo userRepository) {
    return new LoginByRemoteDomainUseCase(userRepository);
  }
}
