/*
 * Supplies a PlainApi by resolving a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.providePlainResponseApi. Which Retrofit, and so which converter,
 * arrives depends on how the provider is bound.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.PlainApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvidePlainResponseApiFactory implements Factory<PlainApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvidePlainResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlainApi get() {
    return providePlainResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvidePlainResponseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvidePlainResponseApiFactory(retrofitProvider);
  }

  public static PlainApi providePlainResponseApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainResponseApi(retrofit));
  }
}
