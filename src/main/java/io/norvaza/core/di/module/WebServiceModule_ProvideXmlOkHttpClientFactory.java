/*
 * Supplies an OkHttpClient built by WebServiceModule.INSTANCE.provideXmlOkHttpClient from an
 * HttpGZipInterceptor, which get() pulls from its provider on every call; nothing is created until
 * get() runs.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.HttpGZipInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebServiceModule_ProvideXmlOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpGZipInterceptor> gzipInterceptorProvider;

  public WebServiceModule_ProvideXmlOkHttpClientFactory(
      Provider<HttpGZipInterceptor> gzipInterceptorProvider) {
    this.gzipInterceptorProvider = gzipInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideXmlOkHttpClient(gzipInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideXmlOkHttpClientFactory create(
      Provider<HttpGZipInterceptor> gzipInterceptorProvider) {
    return new WebServiceModule_ProvideXmlOkHttpClientFactory(gzipInterceptorProvider);
  }

  public static OkHttpClient provideXmlOkHttpClient(HttpGZipInterceptor gzipInterceptor) {
    // Throws if the module returns null, so an injected client is never null; the interceptor
    // argument is passed through unchanged.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlOkHttpClient(gzipInterceptor));
  }
}
