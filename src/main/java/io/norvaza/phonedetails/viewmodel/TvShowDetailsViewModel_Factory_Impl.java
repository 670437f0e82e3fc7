/*
 * Adapts TvShowDetailsViewModel_Factory to the TvShowDetailsViewModel.Factory interface. Its
 * create accepts only the SavedStateHandle and forwards it to the delegate's get, which supplies
 * the five repositories.
 */
package io.norvaza.phonedetails.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TvShowDetailsViewModel_Factory_Impl implements TvShowDetailsViewModel.Factory {
  private final TvShowDetailsViewModel_Factory delegateFactory;

  TvShowDetailsViewModel_Factory_Impl(TvShowDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TvShowDetailsViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Both static methods wrap one new adapter in Dagger's InstanceFactory, so each get on the
   * result returns that same adapter. They differ only in which Provider type they declare.
   */
  public static Provider<TvShowDetailsViewModel.Factory> create(
      TvShowDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowDetailsViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TvShowDetailsViewModel.Factory> createFactoryProvider(
      TvShowDetailsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new TvShowDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
