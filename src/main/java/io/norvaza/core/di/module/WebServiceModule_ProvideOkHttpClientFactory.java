/*
 * Builds the main OkHttpClient from four collaborators: a CustomSSLSocketFactory, an
 * HttpLoggingInterceptor, a HeaderInterceptor and an HttpUrlInterceptor, each resolved from its
 * own provider. get() resolves all four and hands them to
 * WebServiceModule.INSTANCE.provideOkHttpClient. How they are installed on the client, and in what
 * interceptor order, is decided there, not here.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Held as a Provider, so the SSL socket factory is looked up only when get() runs, not when this
   * factory is constructed.
   */
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HttpUrlInterceptor> urlInterceptorProvider;

  public WebServiceModule_ProvideOkHttpClientFactory(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpUrlInterceptor> urlInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.urlInterceptorProvider = urlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are resolved in argument order, SSL socket factory first and URL interceptor last.
    // If any of them throws, the later ones are never asked and no client is built.
    return provideOkHttpClient(sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), headerInterceptorProvider.get(), urlInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideOkHttpClientFactory create(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpUrlInterceptor> urlInterceptorProvider) {
    return new WebServiceModule_ProvideOkHttpClientFactory(sslSocketFactoryProvider, loggingInterceptorProvider, headerInterceptorProvider, urlInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(CustomSSLSocketFactory sslSocketFactory, HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor, HttpUrlInterceptor urlInterceptor) {
    // A null client from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideOkHttpClient(sslSocketFactory, loggingInterceptor, headerInterceptor, urlInterceptor));
  }
}
