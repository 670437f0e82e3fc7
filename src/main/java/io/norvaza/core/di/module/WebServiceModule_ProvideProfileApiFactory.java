/*
 * Supplies a ProfileApi by resolving a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.provideProfileApi. The static methods let the graph create the factory
 * or call the module step directly.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ProfileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    return provideProfileApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi provideProfileApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // ProfileApi is never injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideProfileApi(retrofit));
  }
}
