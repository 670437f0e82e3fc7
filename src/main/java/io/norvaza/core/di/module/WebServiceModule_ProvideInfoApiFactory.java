/*
 * Supplies an InfoApi from a Retrofit taken from retrofitProvider, forwarded to
 * WebServiceModule.INSTANCE.provideInfoApi. The static methods let the graph build the factory or
 * call the module step directly.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.InfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideInfoApiFactory implements Factory<InfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideInfoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InfoApi get() {
    return provideInfoApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideInfoApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideInfoApiFactory(retrofitProvider);
  }

  public static InfoApi provideInfoApi(Retrofit retrofit) {
    // A null InfoApi from the module makes this call throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideInfoApi(retrofit));
  }
}
