/*
 * Sets the dispatcher on an UpdateRatingMovieViewModel that already exists. It delegates to the
 * base view model's member injector with the value from the held provider.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateRatingMovieViewModel_MembersInjector implements MembersInjector<UpdateRatingMovieViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingMovieViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateRatingMovieViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingMovieViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateRatingMovieViewModel instance) {
    // Asks the provider for a value on each call, and the rest of the instance is untouched.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
