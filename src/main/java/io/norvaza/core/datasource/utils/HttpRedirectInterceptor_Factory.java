/*
 * Supplies HttpRedirectInterceptor objects for Dagger without any dependencies. create() hands out
 * one shared factory held in InstanceHolder, and get() builds a new interceptor each time.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HttpRedirectInterceptor_Factory implements Factory<HttpRedirectInterceptor> {
  @Override
  public HttpRedirectInterceptor get() {
    return newInstance();
  }

  // Returns the same factory on every call instead of allocating one.
  public static HttpRedirectInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpRedirectInterceptor newInstance() {
    return new HttpRedirectInterceptor();
  }

  private static final class InstanceHolder {
    private static final HttpRedirectInterceptor_Factory INSTANCE = new HttpRedirectInterceptor_Factory();
  }
}
