/*
 * Supplies GoToDetailsActionImpl objects to Dagger. create() returns one shared factory, and get()
 * builds a fresh action each time without any arguments.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

public final class GoToDetailsActionImpl_Factory implements Factory<GoToDetailsActionImpl> {
  @Override
  public GoToDetailsActionImpl get() {
    // No reuse takes place; every call makes a new object.
    return newInstance();
  }

  public static GoToDetailsActionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoToDetailsActionImpl newInstance() {
    return new GoToDetailsActionImpl();
  }

  private static final class InstanceHolder {
    private static final GoToDetailsActionImpl_Factory INSTANCE = new GoToDetailsActionImpl_Factory();
  }
}
