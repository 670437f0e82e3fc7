/*
 * Adapts SportPlayerViewModel_Factory to SportPlayerViewModel.Factory, turning each create(handle)
 * call into a delegate get(handle). The static methods return an InstanceFactory around one new
 * adapter. That provider hands out the single adapter each time, while every view model the
 * adapter creates is new.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SportPlayerViewModel_Factory_Impl implements SportPlayerViewModel.Factory {
  private final SportPlayerViewModel_Factory delegateFactory;

  SportPlayerViewModel_Factory_Impl(SportPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SportPlayerViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<SportPlayerViewModel.Factory> create(
      SportPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportPlayerViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Gives the same result as create above; only the declared Provider type differs.
   */
  public static dagger.internal.Provider<SportPlayerViewModel.Factory> createFactoryProvider(
      SportPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SportPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
