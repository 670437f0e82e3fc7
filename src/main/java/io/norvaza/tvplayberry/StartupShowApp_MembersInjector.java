/*
 * Fills the sslSocketFactory field of a StartupShowApp instance through Dagger's MembersInjector
 * contract. injectMembers takes the value from the held provider and passes it to the static
 * injectSslSocketFactory, which callers can also use directly.
 */
package io.norvaza.tvplayberry;

import dagger.MembersInjector;

import io.norvaza.core.certificate.CustomSSLSocketFactory;

import javax.inject.Provider;

public final class StartupShowApp_MembersInjector implements MembersInjector<StartupShowApp> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  public StartupShowApp_MembersInjector(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
  }

  public static MembersInjector<StartupShowApp> create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider) {
    return new StartupShowApp_MembersInjector(sslSocketFactoryProvider);
  }

  @Override
  public void injectMembers(StartupShowApp instance) {
    // The provider is called on every injection, so whether instances share one socket factory
    // depends on the provider's scope, not on this class.
    injectSslSocketFactory(instance, sslSocketFactoryProvider.get());
  }

  public static void injectSslSocketFactory(StartupShowApp instance,
      CustomSSLSocketFactory sslSocketFactory) {
    instance.sslSocketFactory = sslSocketFactory;
  }
}
