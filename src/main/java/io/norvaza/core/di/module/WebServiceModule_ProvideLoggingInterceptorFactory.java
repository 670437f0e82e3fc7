/*
 * Builds an HttpLoggingInterceptor around an HttpLoggingInterceptor.Logger resolved from
 * loggerProvider, by calling WebServiceModule.INSTANCE.provideLoggingInterceptor. The interceptor
 * writes its output through that Logger. The logging level is set in the module method.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public WebServiceModule_ProvideLoggingInterceptorFactory(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(loggerProvider.get());
  }

  public static WebServiceModule_ProvideLoggingInterceptorFactory create(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new WebServiceModule_ProvideLoggingInterceptorFactory(loggerProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
    // A null interceptor from the module throws a NullPointerException here rather than reaching
    // the client factories.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideLoggingInterceptor(logger));
  }
}
