/*
 * Builds the feature-flags Retrofit from a GsonConverterFactory only. As with the changelog
 * Retrofit, no OkHttpClient is passed in, so the module method settles the client and base
 * settings itself. get() resolves the converter and forwards it to WebServiceModule.INSTANCE.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideFeatureFlagsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideFeatureFlagsRetrofitFactory(Provider<GsonConverterFactory> converterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The converter provider is asked again on every get(), and the module is called again each
    // time.
    return provideFeatureFlagsRetrofit(converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideFeatureFlagsRetrofitFactory create(Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideFeatureFlagsRetrofitFactory(converterFactoryProvider);
  }

  public static Retrofit provideFeatureFlagsRetrofit(GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFeatureFlagsRetrofit(converterFactory));
  }
}
