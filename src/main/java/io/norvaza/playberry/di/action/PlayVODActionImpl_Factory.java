/*
 * Provides PlayVODActionImpl objects to Dagger with no inputs. One shared factory comes from
 * create(), and get() returns a newly built action each time.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class PlayVODActionImpl_Factory implements Factory<PlayVODActionImpl> {
  @Override
  public PlayVODActionImpl get() {
    return newInstance();
  }

  public static PlayVODActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlayVODActionImpl newInstance() {
    return new PlayVODActionImpl();
  }

  private static final class InstanceHolder {
    /**
     * The holder idiom makes this instance lazy and created only once.
     */
    private static final PlayVODActionImpl_Factory INSTANCE = new PlayVODActionImpl_Factory();
  }
}
