/*
 * Supplies an OkHttpClient that WebServiceModule.INSTANCE.provideSideOkHttpClient builds from an
 * HttpLoggingInterceptor, which get() fetches from its provider on each call.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideSideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvideSideOkHttpClientFactory(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideSideOkHttpClient(loggingInterceptorProvider.get());
  }

  /**
   * create and the constructor only capture the provider, so no interceptor or client exists until
   * get() is called.
   */
  public static WebServiceModule_ProvideSideOkHttpClientFactory create(
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvideSideOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideSideOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // Fails with an exception if the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSideOkHttpClient(loggingInterceptor));
  }
}
