/*
 * Supplies the RatingApi binding: get takes a Retrofit from retrofitProvider on every call and
 * hands it to WebServiceModule's provideRatingApi, holding no result of its own.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.RatingApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRatingApiFactory implements Factory<RatingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRatingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingApi get() {
    return provideRatingApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRatingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRatingApiFactory(retrofitProvider);
  }

  public static RatingApi provideRatingApi(Retrofit retrofit) {
    // A null from provideRatingApi fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRatingApi(retrofit));
  }
}
