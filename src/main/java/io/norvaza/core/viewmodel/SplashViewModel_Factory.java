/*
 * Builds SplashViewModel objects for Dagger from five providers. get() passes the user repository,
 * the link repository, LoginByRemoteDomainUseCase and the settings repository to the constructor
 * in that order, then injects the dispatcher. create only stores the providers, and newInstance is
 * the constructor call alone.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.domain.LoginByRemoteDomainUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  /**
   * Unlike the other dependencies here, this one is a use case from the domain package rather than
   * a repository, yet it is supplied the same way, read once per get().
   */
  private final Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Holds the providers unread, so a null one fails only when get() reaches it.
   */
  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.loginByRemoteDomainUseCaseProvider = loginByRemoteDomainUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SplashViewModel get() {
    // Providers are read in argument order, so the use-case provider runs after the two repository
    // providers and before the settings one. An exception at any point aborts the build before the
    // dispatcher is read.
    SplashViewModel instance = newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), loginByRemoteDomainUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher comes last and outside the constructor, so SplashViewModel's constructor runs
    // without it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Supplies no dispatcher, so apply SplashViewModel_MembersInjector afterwards when building this
   * way.
   */
  public static SplashViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, LoginByRemoteDomainUseCase loginByRemoteDomainUseCase,
      SettingsRepository settingsRepository) {
    return new SplashViewModel(userRepository, linkRepository, loginByRemoteDomainUseCase, settingsRepository);
  }
}
