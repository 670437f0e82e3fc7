/*
 * Provides GoToSearchCategoryActionImpl objects to Dagger without dependencies. All callers of
 * create() share one factory, and each get() returns a newly constructed action.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToSearchCategoryActionImpl_Factory implements Factory<GoToSearchCategoryActionImpl> {
  @Override
  public GoToSearchCategoryActionImpl get() {
    // Each call delegates to newInstance, so there is no caching between calls.
    return newInstance();
  }

  public static GoToSearchCategoryActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToSearchCategoryActionImpl newInstance() {
    return new GoToSearchCategoryActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToSearchCategoryActionImpl_Factory INSTANCE = new GoToSearchCategoryActionImpl_Factory();
  }
}
