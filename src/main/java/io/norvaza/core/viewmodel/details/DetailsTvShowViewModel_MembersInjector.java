/*
 * Sets the dispatcher that DetailsTvShowViewModel inherits from AbsViewModel on an instance that
 * already exists. It reads one provider value per injectMembers call and leaves the field write to
 * AbsViewModel_MembersInjector.injectDispatcher, so nothing declared in the subclass is touched.
 */
package io.norvaza.core.viewmodel.details;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsTvShowViewModel_MembersInjector implements MembersInjector<DetailsTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DetailsTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new DetailsTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(DetailsTvShowViewModel instance) {
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
