/*
 * Supplies a Retrofit, bound under the method name provideRedirectApi, from an OkHttpClient and a
 * GsonConverterFactory held by two providers. Each get resolves both and passes them to
 * WebServiceModule, keeping no instance of its own.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideRedirectApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideRedirectApiFactory(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is asked before the converter
    // factory provider.
    return provideRedirectApi(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideRedirectApiFactory create(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideRedirectApiFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideRedirectApi(OkHttpClient client, GsonConverterFactory converterFactory) {
    // A null from the module method ends in a NullPointerException here rather than an unset
    // dependency.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectApi(client, converterFactory));
  }
}
