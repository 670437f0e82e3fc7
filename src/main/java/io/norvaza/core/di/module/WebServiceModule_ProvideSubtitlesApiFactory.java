/*
 * Supplies SubtitlesApi by giving a Retrofit, taken fresh from its provider on every get(), to
 * WebServiceModule.INSTANCE.provideSubtitlesApi. The factory stores only that provider and caches
 * no result.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSubtitlesApiFactory implements Factory<SubtitlesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSubtitlesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubtitlesApi get() {
    return provideSubtitlesApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSubtitlesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSubtitlesApiFactory(retrofitProvider);
  }

  public static SubtitlesApi provideSubtitlesApi(Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws a NullPointerException
    // rather than passing null on.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSubtitlesApi(retrofit));
  }
}
