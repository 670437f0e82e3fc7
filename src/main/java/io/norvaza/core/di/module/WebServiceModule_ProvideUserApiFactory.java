/*
 * Supplies the UserApi binding: each get takes a Retrofit from its provider and hands it to
 * WebServiceModule's provideUserApi, storing nothing between calls.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if provideUserApi returns null, so no null UserApi is
    // injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideUserApi(retrofit));
  }
}
