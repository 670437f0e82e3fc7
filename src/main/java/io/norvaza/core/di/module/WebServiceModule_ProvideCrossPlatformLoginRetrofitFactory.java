/*
 * Assembles the cross-platform login Retrofit from an OkHttpClient and a GsonConverterFactory,
 * each taken from its provider. The factory itself only forwards both values to
 * WebServiceModule.INSTANCE.provideCrossPlatformLoginRetrofit and null-checks the result. Which
 * client is used depends on how clientProvider is bound.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The client is resolved before the converter factory. Both are fetched again on every get(),
    // since this class stores no built instance.
    return provideCrossPlatformLoginRetrofit(clientProvider.get(), converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory create(Provider<OkHttpClient> clientProvider, Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideCrossPlatformLoginRetrofitFactory(clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideCrossPlatformLoginRetrofit(OkHttpClient client, GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideCrossPlatformLoginRetrofit(client, converterFactory));
  }
}
