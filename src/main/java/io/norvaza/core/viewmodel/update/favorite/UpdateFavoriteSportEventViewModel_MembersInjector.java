/*
 * Injects the dispatcher into an already built UpdateFavoriteSportEventViewModel, the same step
 * the factory's get performs right after construction, for instances not built through that
 * factory.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteSportEventViewModel_MembersInjector implements MembersInjector<UpdateFavoriteSportEventViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteSportEventViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteSportEventViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteSportEventViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteSportEventViewModel instance) {
    // The dispatcher comes from the provider at the time of each call, not when create ran.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
