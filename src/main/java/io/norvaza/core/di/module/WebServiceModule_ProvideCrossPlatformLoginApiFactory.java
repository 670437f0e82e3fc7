/*
 * Supplies a CrossPlatformLoginApi by resolving a Retrofit from retrofitProvider and handing it to
 * WebServiceModule.INSTANCE.provideCrossPlatformLoginApi. Which Retrofit arrives is set by how the
 * graph binds the provider; this class only forwards it.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.CrossPlatformLoginApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideCrossPlatformLoginApiFactory implements Factory<CrossPlatformLoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideCrossPlatformLoginApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CrossPlatformLoginApi get() {
    return provideCrossPlatformLoginApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideCrossPlatformLoginApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideCrossPlatformLoginApiFactory(retrofitProvider);
  }

  public static CrossPlatformLoginApi provideCrossPlatformLoginApi(Retrofit retrofit) {
    // A null result from the module raises a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideCrossPlatformLoginApi(retrofit));
  }
}
