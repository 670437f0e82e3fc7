/*
 * Fills in the dispatcher of an existing UpdateFavoriteLiveTvViewModel whose constructor ran
 * outside the factory, matching the second step the factory performs after construction.
 */
package io.norvaza.core.viewmodel.update.favorite;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateFavoriteLiveTvViewModel_MembersInjector implements MembersInjector<UpdateFavoriteLiveTvViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateFavoriteLiveTvViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<UpdateFavoriteLiveTvViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new UpdateFavoriteLiveTvViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(UpdateFavoriteLiveTvViewModel instance) {
    // AbsViewModel_MembersInjector does the actual assignment; this class only fetches the value
    // from its provider.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
