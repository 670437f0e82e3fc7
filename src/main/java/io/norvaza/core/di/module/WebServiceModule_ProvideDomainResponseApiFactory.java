/*
 * Supplies a DomainApi by resolving a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.provideDomainResponseApi. The static methods let the graph create the
 * factory, or call the module step directly.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.DomainApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideDomainResponseApiFactory implements Factory<DomainApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideDomainResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DomainApi get() {
    return provideDomainResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideDomainResponseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideDomainResponseApiFactory(retrofitProvider);
  }

  public static DomainApi provideDomainResponseApi(Retrofit retrofit) {
    // If the module hands back null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting null be injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideDomainResponseApi(retrofit));
  }
}
