/*
 * Sets the dispatcher that DetailsMovieViewModel inherits from AbsViewModel on an instance that
 * already exists. It reads one provider value per injectMembers call and leaves the field write to
 * AbsViewModel_MembersInjector.injectDispatcher, so only the base class field changes.
 */
package io.norvaza.core.viewmodel.details;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsMovieViewModel_MembersInjector implements MembersInjector<DetailsMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DetailsMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(DetailsMovieViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
