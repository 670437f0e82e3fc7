/*
 * Sets the dispatcher on an UpdateFavoriteMovieViewModel that was constructed by other means,
 * reusing AbsViewModel_MembersInjector so the assignment matches what the factory does.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteMovieViewModel_MembersInjector implements MembersInjector<UpdateFavoriteMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteMovieViewModel instance) {
    // The provider is read at injection time, not when this injector is created.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
