/*
 * Implements TvShowVLCPlayerViewModel.Factory by delegating to TvShowVLCPlayerViewModel_Factory:
 * create takes the SavedStateHandle and returns whatever the delegate's get builds.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TvShowVLCPlayerViewModel_Factory_Impl implements TvShowVLCPlayerViewModel.Factory {
  private final TvShowVLCPlayerViewModel_Factory delegateFactory;

  TvShowVLCPlayerViewModel_Factory_Impl(TvShowVLCPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TvShowVLCPlayerViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * Returns a provider fixed to one Impl instance; repeated get calls on it return that same
   * object, while each call to this method makes a new one.
   */
  public static Provider<TvShowVLCPlayerViewModel.Factory> create(
      TvShowVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TvShowVLCPlayerViewModel.Factory> createFactoryProvider(
      TvShowVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
