/*
 * Creates AuthOnTvViewModel objects that need a SavedStateHandle supplied by the caller, alongside
 * two repositories resolved from Dagger providers. get() takes the handle, resolves both
 * repositories at that moment and passes all three to newInstance, which calls the constructor in
 * the same argument order. Because get() needs that runtime argument, the class does not implement
 * Dagger's Factory; AuthOnTvViewModel_Factory_Impl wraps it.
 */
package io.norvaza.phonelogin.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.core.datasource.repository.interfaces.CrossPlatformLoginRepo;
import io.norvaza.core.datasource.repository.interfaces.LinkRepo;

import javax.inject.Provider;

public final class AuthOnTvViewModel_Factory {
  private final Provider<CrossPlatformLoginRepo> crossPlatformLoginRepositoryProvider;

  private final Provider<LinkRepo> linkRepositoryProvider;

  public AuthOnTvViewModel_Factory(
      Provider<CrossPlatformLoginRepo> crossPlatformLoginRepositoryProvider,
      Provider<LinkRepo> linkRepositoryProvider) {
    this.crossPlatformLoginRepositoryProvider = crossPlatformLoginRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
  }

  public AuthOnTvViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, crossPlatformLoginRepositoryProvider.get(), linkRepositoryProvider.get());
  }

  public static AuthOnTvViewModel_Factory create(
      Provider<CrossPlatformLoginRepo> crossPlatformLoginRepositoryProvider,
      Provider<LinkRepo> linkRepositoryProvider) {
    return new AuthOnTvViewModel_Factory(crossPlatformLoginRepositoryProvider, linkRepositoryProvider);
  }

  public static AuthOnTvViewModel newInstance(SavedStateHandle savedStateHandle,
      CrossPlatformLoginRepo crossPlatformLoginRepository, LinkRepo linkRepository) {
    return new AuthOnTvViewModel(savedStateHandle, crossPlatformLoginRepository, linkRepository);
  }
}
