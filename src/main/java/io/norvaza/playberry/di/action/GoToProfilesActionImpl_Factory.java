/*
 * Supplies GoToProfilesActionImpl objects to Dagger with no inputs. create() gives the one shared
 * factory, and get() builds a new action each time it runs.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToProfilesActionImpl_Factory implements Factory<GoToProfilesActionImpl> {
  @Override
  public GoToProfilesActionImpl get() {
    return newInstance();
  }

  public static GoToProfilesActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToProfilesActionImpl newInstance() {
    return new GoToProfilesActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder is loaded on first use, so this instance is created once and lazily.
     */
    private static final GoToProfilesActionImpl_Factory INSTANCE = new GoToProfilesActionImpl_Factory();
  }
}
