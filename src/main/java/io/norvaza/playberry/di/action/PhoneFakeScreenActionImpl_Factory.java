/*
 * Creates PhoneFakeScreenActionImpl objects for Dagger with no inputs. create() hands out one
 * lazily made shared factory, and get() returns a new action on each call.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PhoneFakeScreenActionImpl_Factory implements Factory<PhoneFakeScreenActionImpl> {
  @Override
  public PhoneFakeScreenActionImpl get() {
    return newInstance();
  }

  public static PhoneFakeScreenActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhoneFakeScreenActionImpl newInstance() {
    return new PhoneFakeScreenActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * Class-initialization rules guarantee that this instance is built once, on first access.
     */
    private static final PhoneFakeScreenActionImpl_Factory INSTANCE = new PhoneFakeScreenActionImpl_Factory();
  }
}
