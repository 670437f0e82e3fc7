/*
 * Builds LinkViewModel objects for Dagger from four providers. The link, user and settings
 * repositories are passed to the constructor in that order, and the dispatcher is injected once
 * the object exists. create only stores the providers, and nothing is read from them until get()
 * runs.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LinkViewModel_Factory implements Factory<LinkViewModel> {
  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public LinkViewModel_Factory(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LinkViewModel get() {
    // The three repository providers are read left to right, one value each per call, so every
    // get() yields a separate LinkViewModel holding whatever instances the providers hand out.
    LinkViewModel instance = newInstance(linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must follow construction, because the dispatcher setter needs an existing instance and the
    // constructor never receives the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static LinkViewModel_Factory create(
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new LinkViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips dispatcher injection, so pair it with LinkViewModel_MembersInjector when it is used
   * outside get().
   */
  public static LinkViewModel newInstance(
      LinkRepository linkRepository,
      UserRepository userRepository,
      SettingsRepository settingsRepository) {
    return new LinkViewModel(linkRepository, userRepository, settingsRepository);
  }
}
