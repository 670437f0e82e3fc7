/*
 * Supplies a ChangelogApi by taking a Retrofit from retrofitProvider and passing it to
 * WebServiceModule.INSTANCE.provideChangelogApi. The static create and provideChangelogApi let the
 * factory be built, or the module step be called, without going through get().
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ChangelogApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideChangelogApiFactory implements Factory<ChangelogApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideChangelogApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangelogApi get() {
    return provideChangelogApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideChangelogApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideChangelogApiFactory(retrofitProvider);
  }

  public static ChangelogApi provideChangelogApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never gets a null ChangelogApi.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideChangelogApi(retrofit));
  }
}
