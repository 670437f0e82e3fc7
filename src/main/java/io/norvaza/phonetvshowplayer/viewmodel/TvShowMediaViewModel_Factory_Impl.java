/*
 * Exposes TvShowMediaViewModel_Factory through the TvShowMediaViewModel.Factory interface; create
 * takes only the SavedStateHandle and lets the delegate fetch the other dependencies.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TvShowMediaViewModel_Factory_Impl implements TvShowMediaViewModel.Factory {
  private final TvShowMediaViewModel_Factory delegateFactory;

  TvShowMediaViewModel_Factory_Impl(TvShowMediaViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TvShowMediaViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Wraps a single Impl in Dagger's InstanceFactory, so every get on the returned provider yields
   * that same Impl rather than a new one.
   */
  public static Provider<TvShowMediaViewModel.Factory> create(
      TvShowMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowMediaViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TvShowMediaViewModel.Factory> createFactoryProvider(
      TvShowMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowMediaViewModel_Factory_Impl(delegateFactory));
  }
}
