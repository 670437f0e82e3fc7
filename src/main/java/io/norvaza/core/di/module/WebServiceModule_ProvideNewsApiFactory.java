/*
 * Supplies a NewsApi by resolving a Retrofit from retrofitProvider and handing it to
 * WebServiceModule.INSTANCE.provideNewsApi. The lookup and the module call both run again on every
 * get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.NewsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideNewsApiFactory implements Factory<NewsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideNewsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsApi get() {
    return provideNewsApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideNewsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideNewsApiFactory(retrofitProvider);
  }

  public static NewsApi provideNewsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideNewsApi(retrofit));
  }
}
