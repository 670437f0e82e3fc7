/*
 * Adapts MovieVLCPlayerViewModel_Factory to MovieVLCPlayerViewModel.Factory by forwarding each
 * create(state) to the delegate's get(state).
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MovieVLCPlayerViewModel_Factory_Impl implements MovieVLCPlayerViewModel.Factory {
  private final MovieVLCPlayerViewModel_Factory delegateFactory;

  MovieVLCPlayerViewModel_Factory_Impl(MovieVLCPlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MovieVLCPlayerViewModel create(SavedStateHandle state) {
    return delegateFactory.get(state);
  }

  /**
   * Returns a provider whose every get() gives the one adapter made here.
   */
  public static Provider<MovieVLCPlayerViewModel.Factory> create(
      MovieVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger's own Provider interface.
   */
  public static dagger.internal.Provider<MovieVLCPlayerViewModel.Factory> createFactoryProvider(
      MovieVLCPlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieVLCPlayerViewModel_Factory_Impl(delegateFactory));
  }
}
