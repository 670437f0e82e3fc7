/*
 * Builds an OkHttpClient from the logging interceptor alone through
 * WebServiceModule.INSTANCE.providePlainOkHttpClient. It receives none of the SSL socket factory,
 * header interceptor or URL interceptor that the main OkHttpClient factory takes.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvidePlainOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvidePlainOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The logging interceptor is resolved anew on every get(), and the module builds its client
    // from that one value.
    return providePlainOkHttpClient(loggingInterceptorProvider.get());
  }

  public static WebServiceModule_ProvidePlainOkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvidePlainOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient providePlainOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainOkHttpClient(loggingInterceptor));
  }
}
