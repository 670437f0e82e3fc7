/*
 * Supplies new CoroutineSchedulersImpl objects, which need no dependencies, while create always
 * hands back one shared factory instance.
 */
package io.norvaza.core.utils.coroutines;

import dagger.internal.Factory;

public final class CoroutineSchedulersImpl_Factory implements Factory<CoroutineSchedulersImpl> {
  @Override
  public CoroutineSchedulersImpl get() {
    return newInstance();
  }

  public static CoroutineSchedulersImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineSchedulersImpl newInstance() {
    return new CoroutineSchedulersImpl();
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE on first access from create, once and thread safely.
   */
  private static final class InstanceHolder {
    private static final CoroutineSchedulersImpl_Factory INSTANCE = new CoroutineSchedulersImpl_Factory();
  }
}
