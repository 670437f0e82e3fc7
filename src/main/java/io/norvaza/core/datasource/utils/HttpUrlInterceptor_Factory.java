/*
 * Supplies HttpUrlInterceptor objects for Dagger. Having no inputs, the factory is one shared
 * instance from InstanceHolder, and every get() call constructs a separate interceptor.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HttpUrlInterceptor_Factory implements Factory<HttpUrlInterceptor> {
  @Override
  public HttpUrlInterceptor get() {
    return newInstance();
  }

  public static HttpUrlInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUrlInterceptor newInstance() {
    return new HttpUrlInterceptor();
  }

  // Created only when create() first loads this holder class.
  private static final class InstanceHolder {
    private static final HttpUrlInterceptor_Factory INSTANCE = new HttpUrlInterceptor_Factory();
  }
}
