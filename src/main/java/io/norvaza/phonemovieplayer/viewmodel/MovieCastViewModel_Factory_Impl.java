/*
 * Adapts MovieCastViewModel_Factory to the MovieCastViewModel.Factory interface: create(state)
 * forwards to the delegate's get(state).
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MovieCastViewModel_Factory_Impl implements MovieCastViewModel.Factory {
  private final MovieCastViewModel_Factory delegateFactory;

  MovieCastViewModel_Factory_Impl(MovieCastViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MovieCastViewModel create(SavedStateHandle state) {
    return delegateFactory.get(state);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get() on the returned provider yields that
   * same adapter.
   */
  public static Provider<MovieCastViewModel.Factory> create(MovieCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieCastViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger's own Provider interface instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider<MovieCastViewModel.Factory> createFactoryProvider(MovieCastViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieCastViewModel_Factory_Impl(delegateFactory));
  }
}
