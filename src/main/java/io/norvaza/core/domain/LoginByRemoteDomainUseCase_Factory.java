/*
 * Constructs LoginByRemoteDomainUseCase for Dagger from a primary domain URL string, a fallback
 * domain URL string and the user repository, all passed to the constructor. Unlike the other use
 * case factories here, it injects no dispatchers field after construction.
 */
package io.norvaza.core.domain;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.UserRepository;

import javax.inject.Provider;

public final class LoginByRemoteDomainUseCase_Factory implements Factory<LoginByRemoteDomainUseCase> {
  private final Provider<String> domainUrlProvider;

  /**
   * Same type as domainUrlProvider, so only argument position tells the two apart. Swapping them
   * in the constructor or in create would compile and silently exchange the URLs.
   */
  private final Provider<String> fallbackDomainUrlProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginByRemoteDomainUseCase_Factory(Provider<String> domainUrlProvider,
      Provider<String> fallbackDomainUrlProvider, Provider<UserRepository> userRepositoryProvider) {
    this.domainUrlProvider = domainUrlProvider;
    this.fallbackDomainUrlProvider = fallbackDomainUrlProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LoginByRemoteDomainUseCase get() {
    // Resolution order matches the constructor: primary URL, fallback URL, repository.
    return newInstance(domainUrlProvider.get(), fallbackDomainUrlProvider.get(), userRepositoryProvider.get());
  }

  public static LoginByRemoteDomainUseCase_Factory create(Provider<String> domainUrlProvider,
      Provider<String> fallbackDomainUrlProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginByRemoteDomainUseCase_Factory(domainUrlProvider, fallbackDomainUrlProvider, userRepositoryProvider);
  }

  public static LoginByRemoteDomainUseCase newInstance(String domainUrl, String fallbackDomainUrl,
      UserRepository userRepository) {
    return new LoginByRemoteDomainUseCase(domainUrl, fallbackDomainUrl, userRepository);
  }
}
