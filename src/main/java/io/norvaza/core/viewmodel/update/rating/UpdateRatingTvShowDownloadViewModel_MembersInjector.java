/*
 * Injects the dispatcher into an UpdateRatingTvShowDownloadViewModel that was constructed
 * elsewhere. It forwards to the base view model's member injector with the value supplied by the
 * stored provider.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateRatingTvShowDownloadViewModel_MembersInjector implements MembersInjector<UpdateRatingTvShowDownloadViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingTvShowDownloadViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateRatingTvShowDownloadViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingTvShowDownloadViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateRatingTvShowDownloadViewModel instance) {
    // Fetches from the provider on every call and changes only the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
