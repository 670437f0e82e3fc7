/*
 * Builds the changelog Retrofit from a GsonConverterFactory alone. No OkHttpClient is passed in,
 * so whatever client and base settings it uses come from the module method. get() resolves the
 * converter provider and forwards it to provideChangelogRetrofit, which calls
 * WebServiceModule.INSTANCE.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideChangelogRetrofitFactory implements Factory<Retrofit> {
  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public WebServiceModule_ProvideChangelogRetrofitFactory(Provider<GsonConverterFactory> converterFactoryProvider) {
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here. Each get() fetches a converter again and calls the module again.
    return provideChangelogRetrofit(converterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideChangelogRetrofitFactory create(Provider<GsonConverterFactory> converterFactoryProvider) {
    return new WebServiceModule_ProvideChangelogRetrofitFactory(converterFactoryProvider);
  }

  public static Retrofit provideChangelogRetrofit(GsonConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideChangelogRetrofit(converterFactory));
  }
}
