/*
 * Supplies a FeatureFlagsApi from a Retrofit resolved through retrofitProvider, handed to
 * WebServiceModule.INSTANCE.provideFeatureFlagsApi. The static create and provideFeatureFlagsApi
 * give the graph a way in without an instance.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideFeatureFlagsApiFactory implements Factory<FeatureFlagsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideFeatureFlagsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeatureFlagsApi get() {
    return provideFeatureFlagsApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideFeatureFlagsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideFeatureFlagsApiFactory(retrofitProvider);
  }

  public static FeatureFlagsApi provideFeatureFlagsApi(Retrofit retrofit) {
    // A null result from the module is turned into a NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFeatureFlagsApi(retrofit));
  }
}
