/*
 * Adapts MoviePlayerViewModel_Factory to MoviePlayerViewModel.Factory by forwarding each
 * create(state) to the delegate's get(state).
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MoviePlayerViewModel_Factory_Impl implements MoviePlayerViewModel.Factory {
  private final MoviePlayerViewModel_Factory delegateFactory;

  MoviePlayerViewModel_Factory_Impl(MoviePlayerViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MoviePlayerViewModel create(SavedStateHandle state) {
    return delegateFactory.get(state);
  }

  /**
   * The returned provider always yields the one adapter built here. createFactoryProvider below
   * does the same for dagger's Provider type.
   */
  public static Provider<MoviePlayerViewModel.Factory> create(
      MoviePlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MoviePlayerViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MoviePlayerViewModel.Factory> createFactoryProvider(
      MoviePlayerViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MoviePlayerViewModel_Factory_Impl(delegateFactory));
  }
}
