/*
 * Creates CrossPlatformLoginInterceptor objects, which take no dependencies. One factory is shared
 * through InstanceHolder, while each get() still returns a new interceptor.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CrossPlatformLoginInterceptor_Factory implements Factory<CrossPlatformLoginInterceptor> {
  @Override
  public CrossPlatformLoginInterceptor get() {
    return newInstance();
  }

  public static CrossPlatformLoginInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrossPlatformLoginInterceptor newInstance() {
    return new CrossPlatformLoginInterceptor();
  }

  // INSTANCE is built by JVM class initialization the first time create() touches this holder
  // class.
  private static final class InstanceHolder {
    private static final CrossPlatformLoginInterceptor_Factory INSTANCE = new CrossPlatformLoginInterceptor_Factory();
  }
}
