/*
 * Supplies CrossPlatformLoginRepository objects to Dagger, each built around a
 * CrossPlatformLoginApi taken from the one stored provider.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi;

import javax.inject.Provider;

public final class CrossPlatformLoginRepository_Factory implements Factory<CrossPlatformLoginRepository> {
  private final Provider<CrossPlatformLoginApi> crossPlatformLoginApiProvider;

  public CrossPlatformLoginRepository_Factory(
      Provider<CrossPlatformLoginApi> crossPlatformLoginApiProvider) {
    this.crossPlatformLoginApiProvider = crossPlatformLoginApiProvider;
  }

  @Override
  public CrossPlatformLoginRepository get() {
    // The API provider is asked on every get, and a new repository wraps whatever it returns.
    return newInstance(crossPlatformLoginApiProvider.get());
  }

  public static CrossPlatformLoginRepository_Factory create(
      Provider<CrossPlatformLoginApi> crossPlatformLoginApiProvider) {
    return new CrossPlatformLoginRepository_Factory(crossPlatformLoginApiProvider);
  }

  /**
   * Builds the repository straight from an API instance, with no provider involved.
   */
  public static CrossPlatformLoginRepository newInstance(
      CrossPlatformLoginApi crossPlatformLoginApi) {
    return new CrossPlatformLoginRepository(crossPlatformLoginApi);
  }
}
