/*
 * Creates GetChangelogUrlActionImpl objects for Dagger. A single stateless factory is shared
 * through create(), and each get() call constructs a new action with no inputs.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GetChangelogUrlActionImpl_Factory implements Factory<GetChangelogUrlActionImpl> {
  @Override
  public GetChangelogUrlActionImpl get() {
    return newInstance();
  }

  public static GetChangelogUrlActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetChangelogUrlActionImpl newInstance() {
    return new GetChangelogUrlActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * This field is initialized on the first access to the holder, which makes it lazy and created
     * once.
     */
    private static final GetChangelogUrlActionImpl_Factory INSTANCE = new GetChangelogUrlActionImpl_Factory();
  }
}
