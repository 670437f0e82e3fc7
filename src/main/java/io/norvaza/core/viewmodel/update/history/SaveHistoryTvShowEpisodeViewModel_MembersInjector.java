/*
 * Sets the dispatcher on an already built SaveHistoryTvShowEpisodeViewModel. It calls the same
 * base-class injector the factory's get() uses, so both construction paths end with the dispatcher
 * assigned identically.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.MembersInjector;

import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistoryTvShowEpisodeViewModel_MembersInjector implements MembersInjector<SaveHistoryTvShowEpisodeViewModel> {
  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistoryTvShowEpisodeViewModel_MembersInjector(
      Provider<Dispatchers> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<SaveHistoryTvShowEpisodeViewModel> create(
      Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistoryTvShowEpisodeViewModel_MembersInjector(dispatcherProvider);
  }

  @Override
  public void injectMembers(SaveHistoryTvShowEpisodeViewModel instance) {
    // A fresh provider lookup happens on every call, so injecting one instance twice may replace
    // its dispatcher with a different object.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
  }
}
