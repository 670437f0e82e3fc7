/*
 * Adapts MovieMediaViewModel_Factory to MovieMediaViewModel.Factory by forwarding each
 * create(state) to the delegate's get(state).
 */
package io.norvaza.phonemovieplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MovieMediaViewModel_Factory_Impl implements MovieMediaViewModel.Factory {
  private final MovieMediaViewModel_Factory delegateFactory;

  MovieMediaViewModel_Factory_Impl(MovieMediaViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MovieMediaViewModel create(SavedStateHandle state) {
    return delegateFactory.get(state);
  }

  /**
   * The returned provider always hands back the single adapter built in this call.
   */
  public static Provider<MovieMediaViewModel.Factory> create(
      MovieMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieMediaViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MovieMediaViewModel.Factory> createFactoryProvider(
      MovieMediaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieMediaViewModel_Factory_Impl(delegateFactory));
  }
}
