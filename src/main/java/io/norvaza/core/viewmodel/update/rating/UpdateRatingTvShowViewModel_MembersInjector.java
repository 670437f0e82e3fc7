/*
 * Sets only the dispatcher on an existing UpdateRatingTvShowViewModel. It delegates to the base
 * view model's member injector, using a value from the held provider.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateRatingTvShowViewModel_MembersInjector implements MembersInjector<UpdateRatingTvShowViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingTvShowViewModel_MembersInjector(Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateRatingTvShowViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingTvShowViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateRatingTvShowViewModel instance) {
    // Reads the provider on each call and leaves the repositories as constructed.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
