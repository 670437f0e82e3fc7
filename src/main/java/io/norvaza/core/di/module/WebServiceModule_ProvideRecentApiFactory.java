/*
 * Supplies the RecentApi binding: each get fetches a Retrofit from its provider and passes it to
 * WebServiceModule's provideRecentApi, caching nothing between calls.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.RecentApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRecentApiFactory implements Factory<RecentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRecentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecentApi get() {
    return provideRecentApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRecentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRecentApiFactory(retrofitProvider);
  }

  public static RecentApi provideRecentApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module method into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRecentApi(retrofit));
  }
}
