/*
 * Supplies a PlayApi from a Retrofit taken from retrofitProvider, forwarded to
 * WebServiceModule.INSTANCE.providePlayApi. Each get() repeats the lookup, since nothing is
 * stored.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.PlayApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvidePlayApiFactory implements Factory<PlayApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvidePlayApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlayApi get() {
    return providePlayApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvidePlayApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvidePlayApiFactory(retrofitProvider);
  }

  public static PlayApi providePlayApi(Retrofit retrofit) {
    // A null PlayApi from the module makes this call throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlayApi(retrofit));
  }
}
