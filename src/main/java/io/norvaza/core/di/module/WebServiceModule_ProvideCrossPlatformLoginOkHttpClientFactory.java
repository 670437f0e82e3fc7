/*
 * Produces the OkHttpClient for cross-platform login from two parts, an HttpLoggingInterceptor and
 * a CrossPlatformLoginInterceptor, each drawn from its own provider. get() resolves both and
 * passes them to WebServiceModule.INSTANCE.provideCrossPlatformLoginOkHttpClient, whose result is
 * null-checked before it is returned. The module method decides how the two interceptors are
 * installed.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.CrossPlatformLoginInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<CrossPlatformLoginInterceptor> crossPlatformLoginInterceptorProvider;

  public WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CrossPlatformLoginInterceptor> crossPlatformLoginInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.crossPlatformLoginInterceptorProvider = crossPlatformLoginInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the logging interceptor is resolved before the
    // login interceptor. A provider that throws stops the call before the module is reached.
    return provideCrossPlatformLoginOkHttpClient(loggingInterceptorProvider.get(), crossPlatformLoginInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<CrossPlatformLoginInterceptor> crossPlatformLoginInterceptorProvider) {
    return new WebServiceModule_ProvideCrossPlatformLoginOkHttpClientFactory(loggingInterceptorProvider, crossPlatformLoginInterceptorProvider);
  }

  public static OkHttpClient provideCrossPlatformLoginOkHttpClient(HttpLoggingInterceptor loggingInterceptor, CrossPlatformLoginInterceptor crossPlatformLoginInterceptor) {
    // A null client from the module throws a NullPointerException here rather than reaching
    // whoever injects it.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideCrossPlatformLoginOkHttpClient(loggingInterceptor, crossPlatformLoginInterceptor));
  }
}
