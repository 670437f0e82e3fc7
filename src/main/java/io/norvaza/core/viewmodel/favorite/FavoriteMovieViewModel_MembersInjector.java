/*
 * Fills in the dispatcher of an already constructed FavoriteMovieViewModel by delegating to
 * AbsViewModel_MembersInjector.injectDispatcher, the same step the other view models in this
 * package go through.
 */
package io.norvaza.core.viewmodel.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class FavoriteMovieViewModel_MembersInjector implements MembersInjector<FavoriteMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public FavoriteMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<FavoriteMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new FavoriteMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(FavoriteMovieViewModel instance) {
    // Provider.get() is called once per injection, so each instance gets whatever the binding
    // yields at that moment.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
