/*
 * Produces a Retrofit, not an API interface, from an OkHttpClient and a GsonConverterFactory by
 * way of WebServiceModule.INSTANCE.provideDomainApi. Base URL and other builder settings are
 * chosen inside that module method. This factory only resolves the two providers and null-checks
 * what comes back.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideDomainApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideDomainApiFactory(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments resolve left to right: client first, then converter. Each get() repeats both
    // lookups and the module call.
    return provideDomainApi(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideDomainApiFactory create(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideDomainApiFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideDomainApi(OkHttpClient client, GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideDomainApi(client, converterFactory));
  }
}
