/*
 * Supplies a new TimerViewModel on each get. The factory has no dependencies, so a single factory
 * object serves every caller of create.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

public final class TimerViewModel_Factory implements Factory<TimerViewModel> {
  @Override
  public TimerViewModel get() {
    return newInstance();
  }

  public static TimerViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TimerViewModel newInstance() {
    return new TimerViewModel();
  }

  /**
   * The holder class is initialized on the first create call, so the one factory is built then and
   * only once.
   */
  private static final class InstanceHolder {
    private static final TimerViewModel_Factory INSTANCE = new TimerViewModel_Factory();
  }
}
