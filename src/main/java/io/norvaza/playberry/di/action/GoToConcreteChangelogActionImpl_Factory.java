/*
 * Provides GoToConcreteChangelogActionImpl objects to Dagger with no dependencies. Callers share
 * one factory from create(), while get() makes a separate action on every call.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToConcreteChangelogActionImpl_Factory implements Factory<GoToConcreteChangelogActionImpl> {
  @Override
  public GoToConcreteChangelogActionImpl get() {
    return newInstance();
  }

  public static GoToConcreteChangelogActionImpl_Factory create() {
    // The shared instance is created the first time this runs, by loading InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static GoToConcreteChangelogActionImpl newInstance() {
    return new GoToConcreteChangelogActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToConcreteChangelogActionImpl_Factory INSTANCE = new GoToConcreteChangelogActionImpl_Factory();
  }
}
