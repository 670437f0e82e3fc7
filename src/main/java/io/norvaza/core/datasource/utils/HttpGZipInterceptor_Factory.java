/*
 * Supplies HttpGZipInterceptor objects for Dagger. With no dependencies, the factory itself is a
 * single shared instance, while get() makes a new interceptor on every call.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HttpGZipInterceptor_Factory implements Factory<HttpGZipInterceptor> {
  @Override
  public HttpGZipInterceptor get() {
    return newInstance();
  }

  public static HttpGZipInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpGZipInterceptor newInstance() {
    return new HttpGZipInterceptor();
  }

  // Initialized lazily, on the first create() call.
  private static final class InstanceHolder {
    private static final HttpGZipInterceptor_Factory INSTANCE = new HttpGZipInterceptor_Factory();
  }
}
