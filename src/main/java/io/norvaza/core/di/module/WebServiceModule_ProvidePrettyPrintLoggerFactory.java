/*
 * Supplies the HttpLoggingInterceptor.Logger built by
 * WebServiceModule.INSTANCE.providePrettyPrintLogger. With no inputs, one shared factory object
 * serves every caller.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvidePrettyPrintLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  @Override
  public HttpLoggingInterceptor.Logger get() {
    return providePrettyPrintLogger();
  }

  public static WebServiceModule_ProvidePrettyPrintLoggerFactory create() {
    // create() always hands back the single holder instance rather than a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Logger providePrettyPrintLogger() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePrettyPrintLogger());
  }

  /**
   * The holder class is initialized on first access, so INSTANCE is built once and only when
   * create() is first called.
   */
  private static final class InstanceHolder {
    private static final WebServiceModule_ProvidePrettyPrintLoggerFactory INSTANCE = new WebServiceModule_ProvidePrettyPrintLoggerFactory();
  }
}
