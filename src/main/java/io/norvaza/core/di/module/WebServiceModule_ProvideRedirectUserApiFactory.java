/*
 * Supplies UserApi by passing a Retrofit instance to
 * WebServiceModule.INSTANCE.provideRedirectUserApi. The Retrofit instance is fetched from its
 * provider on each get(). Nothing is cached, so every call repeats that work.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRedirectUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRedirectUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideRedirectUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRedirectUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRedirectUserApiFactory(retrofitProvider);
  }

  public static UserApi provideRedirectUserApi(Retrofit retrofit) {
    // A null result from the module method becomes a NullPointerException here instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectUserApi(retrofit));
  }
}
