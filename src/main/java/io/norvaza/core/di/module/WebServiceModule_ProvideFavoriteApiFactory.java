/*
 * Supplies a FavoriteApi by resolving a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.provideFavoriteApi. Nothing is kept between calls, so each get()
 * repeats the lookup.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.FavoriteApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideFavoriteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteApi get() {
    return provideFavoriteApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideFavoriteApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideFavoriteApiFactory(retrofitProvider);
  }

  public static FavoriteApi provideFavoriteApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injection never receives a null FavoriteApi.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFavoriteApi(retrofit));
  }
}
