/*
 * Adapts PlayerTvGuideViewModel_Factory to PlayerTvGuideViewModel.Factory, so callers create the
 * view model with only a SavedStateHandle. The static methods wrap one adapter in InstanceFactory,
 * which hands back that same adapter on every get().
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class PlayerTvGuideViewModel_Factory_Impl implements PlayerTvGuideViewModel.Factory {
  private final PlayerTvGuideViewModel_Factory delegateFactory;

  PlayerTvGuideViewModel_Factory_Impl(PlayerTvGuideViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PlayerTvGuideViewModel create(SavedStateHandle savedStateHandle) {
    // Each call forwards to the delegate and so builds a new view model with freshly resolved
    // repositories.
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<PlayerTvGuideViewModel.Factory> create(
      PlayerTvGuideViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PlayerTvGuideViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<PlayerTvGuideViewModel.Factory> createFactoryProvider(
      PlayerTvGuideViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PlayerTvGuideViewModel_Factory_Impl(delegateFactory));
  }
}
