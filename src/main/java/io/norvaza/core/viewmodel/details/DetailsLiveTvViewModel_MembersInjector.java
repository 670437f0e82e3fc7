/*
 * Sets the dispatcher that DetailsLiveTvViewModel inherits from AbsViewModel on an instance that
 * already exists. It reads one provider value per injectMembers call and leaves the field write to
 * AbsViewModel_MembersInjector.injectDispatcher, so nothing declared in the subclass itself is
 * touched.
 */
package io.norvaza.core.viewmodel.details;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsLiveTvViewModel_MembersInjector implements MembersInjector<DetailsLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsLiveTvViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DetailsLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(DetailsLiveTvViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
