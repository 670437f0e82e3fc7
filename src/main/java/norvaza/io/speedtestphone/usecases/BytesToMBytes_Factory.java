/*
 * Supplies BytesToMBytes objects: create returns one shared factory held lazily by InstanceHolder,
 * while get and newInstance build a new BytesToMBytes on every call.
 */
package norvaza.io.speedtestphone.usecases;

import dagger.internal.Factory;

public final class BytesToMBytes_Factory implements Factory<BytesToMBytes> {
  @Override
  public BytesToMBytes get() {
    return newInstance();
  }

  public static BytesToMBytes_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BytesToMBytes newInstance() {
    return new BytesToMBytes();
  }

  private static final class InstanceHolder {
    private static final BytesToMBytes_Factory INSTANCE = new BytesToMBytes_Factory();
  }
}
