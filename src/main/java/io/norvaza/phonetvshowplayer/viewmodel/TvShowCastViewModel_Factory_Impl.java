/*
 * Adapts TvShowCastViewModel_Factory to the TvShowCastViewModel.Factory interface, so callers pass
 * only a SavedStateHandle and create forwards it to the delegate's get.
 */
package io.norvaza.phonetvshowplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TvShowCastViewModel_Factory_Impl implements TvShowCastViewModel.Factory {
  private final TvShowCastViewModel_Factory delegateFactory;

  TvShowCastViewModel_Factory_Impl(TvShowCastViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TvShowCastViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<TvShowCastViewModel.Factory> create(
      TvShowCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowCastViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as the static create above, but typed as Dagger's internal Provider; each
   * returned provider holds one Impl instance.
   */
  public static dagger.internal.Provider<TvShowCastViewModel.Factory> createFactoryProvider(
      TvShowCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowCastViewModel_Factory_Impl(delegateFactory));
  }
}
