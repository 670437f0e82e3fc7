/*
 * Builds an OkHttpClient for QR code calls from the logging interceptor alone, through
 * WebServiceModule.INSTANCE.provideQRCodeOkHttpClient. Its inputs match those of the plain client
 * factory, with no SSL socket factory, header interceptor or URL interceptor.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideQRCodeOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvideQRCodeOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched from its provider on every get(), and the module builds the
    // client from it each time.
    return provideQRCodeOkHttpClient(loggingInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideQRCodeOkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvideQRCodeOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient provideQRCodeOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides makes a null client from the module fail with a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideQRCodeOkHttpClient(loggingInterceptor));
  }
}
