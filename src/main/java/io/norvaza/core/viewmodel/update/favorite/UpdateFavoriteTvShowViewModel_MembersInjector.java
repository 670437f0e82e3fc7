/*
 * Injects only the dispatcher into an UpdateFavoriteTvShowViewModel built elsewhere. It hands the
 * work to the base view model's member injector, with a value from the stored provider.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteTvShowViewModel_MembersInjector implements MembersInjector<UpdateFavoriteTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteTvShowViewModel instance) {
    // Reads the provider on every call, and the view model's repositories are left unchanged.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
