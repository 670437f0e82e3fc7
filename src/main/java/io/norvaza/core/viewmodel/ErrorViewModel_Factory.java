/*
 * Builds ErrorViewModel for Dagger from the link and user repositories, a
 * LoginByRemoteDomainUseCase and the settings repository, then sets its dispatcher through
 * AbsViewModel_MembersInjector.injectDispatcher. Every dependency is held as a provider and
 * resolved on each get call. The login use case arrives ready-made from its own provider rather
 * than being constructed by this class.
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

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Yields a complete use case object, which this factory only forwards to the constructor.
   */
  private final Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ErrorViewModel_Factory(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.loginByRemoteDomainUseCaseProvider = loginByRemoteDomainUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Provider resolution order follows the constructor: link, user, login use case, settings.
    ErrorViewModel instance = newInstance(linkRepositoryProvider.get(), userRepositoryProvider.get(), loginByRemoteDomainUseCaseProvider.get(), settingsRepositoryProvider.get());
    // Injected only after construction completes, so the constructor runs before this factory sets
    // the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Argument order matches the constructor, with the dispatcher last.
   */
  public static ErrorViewModel_Factory create(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginByRemoteDomainUseCase> loginByRemoteDomainUseCaseProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new ErrorViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, loginByRemoteDomainUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips the dispatcher, so callers must inject it separately.
   */
  public static ErrorViewModel newInstance(LinkRepository linkRepository,
      UserRepository userRepository, LoginByRemoteDomainUseCase loginByRemoteDomainUseCase,
      SettingsRepository settingsRepository) {
    return new ErrorViewModel(linkRepository, userRepository, loginByRemoteDomainUseCase, settingsRepository);
  }
}
