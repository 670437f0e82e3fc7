/*
 * Adapts MovieDetailsViewModel_Factory to the MovieDetailsViewModel.Factory interface, whose
 * create takes only a SavedStateHandle. It forwards that handle to the delegate's get, which fills
 * in the repositories.
 */
package io.norvaza.phonedetails.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MovieDetailsViewModel_Factory_Impl implements MovieDetailsViewModel.Factory {
  private final MovieDetailsViewModel_Factory delegateFactory;

  MovieDetailsViewModel_Factory_Impl(MovieDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MovieDetailsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one new adapter in Dagger's InstanceFactory, so every get on the returned provider
   * yields that same adapter. createFactoryProvider below does the same and differs only in the
   * declared Provider type.
   */
  public static Provider<MovieDetailsViewModel.Factory> create(
      MovieDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieDetailsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<MovieDetailsViewModel.Factory> createFactoryProvider(
      MovieDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MovieDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
