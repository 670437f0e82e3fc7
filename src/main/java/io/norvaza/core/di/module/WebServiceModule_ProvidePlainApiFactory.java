/*
 * Produces a Retrofit paired with a ScalarsConverterFactory rather than Gson. Response bodies can
 * then be read as strings, primitives or their boxed types instead of JSON objects. The
 * OkHttpClient from clientProvider and the converter both go to
 * WebServiceModule.INSTANCE.providePlainApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WebServiceModule_ProvidePlainApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ScalarsConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvidePlainApiFactory(Provider<OkHttpClient> clientProvider, Provider<ScalarsConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client resolves before the converter, and both are fetched anew on each get().
    return providePlainApi(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvidePlainApiFactory create(Provider<OkHttpClient> clientProvider, Provider<ScalarsConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvidePlainApiFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit providePlainApi(OkHttpClient client, ScalarsConverterFactory converterFactory) {
    // checkNotNullFromProvides turns a null Retrofit from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainApi(client, converterFactory));
  }
}
