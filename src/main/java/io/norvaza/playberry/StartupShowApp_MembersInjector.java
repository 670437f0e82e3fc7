/*
 * Fills two injectable fields of a StartupShowApp instance: an SSL socket factory and a worker
 * factory. The providers are stored once at construction. Each injectMembers call asks both
 * providers for a value and writes it straight into the instance, so those fields must stay
 * non-private and keep these names. The static inject methods let a caller set either field alone,
 * without a provider.
 */
package io.norvaza.playberry;

import dagger.MembersInjector;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.playberry.di.StartupWorkerFactory;

import javax.inject.Provider;

public final class StartupShowApp_MembersInjector implements MembersInjector<StartupShowApp> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<StartupWorkerFactory> workerFactoryProvider;

  public StartupShowApp_MembersInjector(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<StartupWorkerFactory> workerFactoryProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<StartupShowApp> create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<StartupWorkerFactory> workerFactoryProvider) {
    return new StartupShowApp_MembersInjector(sslSocketFactoryProvider, workerFactoryProvider);
  }

  @Override
  public void injectMembers(StartupShowApp instance) {
    // The socket factory is assigned before the worker factory. Each get() runs at injection time,
    // not when the injector is built.
    injectSslSocketFactory(instance, sslSocketFactoryProvider.get());
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectSslSocketFactory(StartupShowApp instance,
      CustomSSLSocketFactory sslSocketFactory) {
    instance.sslSocketFactory = sslSocketFactory;
  }

  public static void injectWorkerFactory(StartupShowApp instance,
      StartupWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
