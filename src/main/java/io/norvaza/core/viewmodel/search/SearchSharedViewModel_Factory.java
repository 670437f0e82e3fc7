/*
 * Hands Dagger a fresh SearchSharedViewModel on every get() call. The view model needs no
 * dependencies.
 */
package io.norvaza.core.viewmodel.search;

import dagger.internal.Factory;

public final class SearchSharedViewModel_Factory implements Factory<SearchSharedViewModel> {
  @Override
  public SearchSharedViewModel get() {
    return newInstance();
  }

  public static SearchSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchSharedViewModel newInstance() {
    return new SearchSharedViewModel();
  }

  /**
   * Holds the single factory; the JVM builds it only when create() first reads INSTANCE, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final SearchSharedViewModel_Factory INSTANCE = new SearchSharedViewModel_Factory();
  }
}
