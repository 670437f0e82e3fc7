/*
 * Supplies PlaySportEventActionImpl objects to Dagger with no inputs. All callers of create()
 * share one factory, while get() makes a new action every time.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PlaySportEventActionImpl_Factory implements Factory<PlaySportEventActionImpl> {
  @Override
  public PlaySportEventActionImpl get() {
    return newInstance();
  }

  public static PlaySportEventActionImpl_Factory create() {
    // It returns the same instance each time; the first call triggers its creation.
    return InstanceHolder.INSTANCE;
  }

  public static PlaySportEventActionImpl newInstance() {
    return new PlaySportEventActionImpl();
  }

  private static final class InstanceHolder {
    private static final PlaySportEventActionImpl_Factory INSTANCE = new PlaySportEventActionImpl_Factory();
  }
}
