/*
 * Supplies a Retrofit instance by pulling an OkHttpClient and a GsonConverterFactory from their
 * providers on each get() call and passing both to WebServiceModule.INSTANCE.provideSideApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideSideApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideSideApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried again on every call, so whether the same client is reused depends
    // on how those providers are scoped.
    return provideSideApi(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideSideApiFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideSideApiFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideSideApi(OkHttpClient client,
      GsonConverterFactory converterFactory) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null Retrofit.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSideApi(client, converterFactory));
  }
}
