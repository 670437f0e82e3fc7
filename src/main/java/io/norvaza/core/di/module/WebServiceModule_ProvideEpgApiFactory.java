/*
 * Supplies an EpgApi by taking a Retrofit from retrofitProvider and forwarding it to
 * WebServiceModule.INSTANCE.provideEpgApi. The Retrofit is looked up anew on each get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.EpgApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideEpgApiFactory implements Factory<EpgApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideEpgApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpgApi get() {
    return provideEpgApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideEpgApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideEpgApiFactory(retrofitProvider);
  }

  public static EpgApi provideEpgApi(Retrofit retrofit) {
    // checkNotNullFromProvides makes a null EpgApi from the module fail at once with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideEpgApi(retrofit));
  }
}
