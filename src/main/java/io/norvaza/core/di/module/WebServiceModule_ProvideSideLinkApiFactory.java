/*
 * Produces the SideLinkApi binding: get() asks the Retrofit provider for an instance and hands it
 * to WebServiceModule.INSTANCE.provideSideLinkApi, whose result is returned.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SideLinkApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSideLinkApiFactory implements Factory<SideLinkApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSideLinkApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SideLinkApi get() {
    return provideSideLinkApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSideLinkApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSideLinkApiFactory(retrofitProvider);
  }

  public static SideLinkApi provideSideLinkApi(Retrofit retrofit) {
    // A null result from the module method is rejected with an exception instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSideLinkApi(retrofit));
  }
}
