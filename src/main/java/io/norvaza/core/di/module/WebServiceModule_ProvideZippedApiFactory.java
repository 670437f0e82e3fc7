/*
 * Supplies a Retrofit instance from an OkHttpClient and a SimpleXmlConverterFactory, both fetched
 * from their providers inside get() and handed to WebServiceModule.INSTANCE.provideZippedApi.
 * Because several factories produce OkHttpClient, the client provider passed to create determines
 * which client this Retrofit is built on.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class WebServiceModule_ProvideZippedApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<SimpleXmlConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideZippedApiFactory(Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client is obtained before the converter factory, and both are fetched again on every
    // call, so repeated get() calls may yield distinct Retrofit objects unless their providers are
    // scoped.
    return provideZippedApi(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideZippedApiFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<SimpleXmlConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideZippedApiFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideZippedApi(OkHttpClient client,
      SimpleXmlConverterFactory converterFactory) {
    // A null return from the module method is turned into an exception here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideZippedApi(client, converterFactory));
  }
}
