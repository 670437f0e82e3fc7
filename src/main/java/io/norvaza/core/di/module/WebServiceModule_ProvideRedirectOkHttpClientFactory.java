/*
 * Supplies an OkHttpClient by collecting five dependencies from their providers and handing them
 * to WebServiceModule.INSTANCE.provideRedirectOkHttpClient. The class holds only the five
 * providers and no built client. Each get() asks every provider for a value and goes through the
 * static method, so nothing is cached here. The constructor and create() build the same factory.
 * The static provideRedirectOkHttpClient can be called directly when the five dependencies are
 * already at hand.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideRedirectOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpUrlInterceptor> urlInterceptorProvider;

  private final Provider<HttpRedirectInterceptor> redirectInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  public WebServiceModule_ProvideRedirectOkHttpClientFactory(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider,
      Provider<HttpRedirectInterceptor> redirectInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.urlInterceptorProvider = urlInterceptorProvider;
    this.redirectInterceptorProvider = redirectInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the providers are queried in the order SSL socket
    // factory, logging, URL, redirect, header. A provider that throws aborts the call before the
    // module method runs.
    return provideRedirectOkHttpClient(sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), urlInterceptorProvider.get(), redirectInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideRedirectOkHttpClientFactory create(
      Provider<CustomSSLSocketFactory> sslSocketFactoryProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<HttpUrlInterceptor> urlInterceptorProvider,
      Provider<HttpRedirectInterceptor> redirectInterceptorProvider,
      Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new WebServiceModule_ProvideRedirectOkHttpClientFactory(sslSocketFactoryProvider, loggingInterceptorProvider, urlInterceptorProvider, redirectInterceptorProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideRedirectOkHttpClient(
      CustomSSLSocketFactory sslSocketFactory, HttpLoggingInterceptor loggingInterceptor,
      HttpUrlInterceptor urlInterceptor, HttpRedirectInterceptor redirectInterceptor,
      HeaderInterceptor headerInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller of get() never receives a null client.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectOkHttpClient(sslSocketFactory, loggingInterceptor, urlInterceptor, redirectInterceptor, headerInterceptor));
  }
}
