/*
 * Supplies a HistoryApi by resolving a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.provideHistoryApi. Each get() repeats both steps, since nothing is
 * stored.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideHistoryApiFactory implements Factory<HistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideHistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    return provideHistoryApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideHistoryApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideHistoryApiFactory(retrofitProvider);
  }

  public static HistoryApi provideHistoryApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // HistoryApi is never injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideHistoryApi(retrofit));
  }
}
