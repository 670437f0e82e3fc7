/*
 * Lets callers create TvShowPlayerViewModel with only a SavedStateHandle: create forwards the
 * handle to the wrapped TvShowPlayerViewModel_Factory, which supplies the player manager and
 * repositories.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TvShowPlayerViewModel_Factory_Impl implements TvShowPlayerViewModel.Factory {
  private final TvShowPlayerViewModel_Factory delegateFactory;

  TvShowPlayerViewModel_Factory_Impl(TvShowPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TvShowPlayerViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<TvShowPlayerViewModel.Factory> create(
      TvShowPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowPlayerViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Counterpart of create that returns Dagger's internal Provider type; both wrap a new Impl
   * around the same delegate passed in.
   */
  public static dagger.internal.Provider<TvShowPlayerViewModel.Factory> createFactoryProvider(
      TvShowPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
