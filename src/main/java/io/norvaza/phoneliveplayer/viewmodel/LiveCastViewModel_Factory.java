/*
 * Assembles LiveCastViewModel from a SavedStateHandle given at call time and a CastPlayerManager
 * taken from the graph. Because get needs that argument, this class cannot implement Dagger's
 * no-argument Factory. LiveCastViewModel_Factory_Impl wraps it to expose the view model's own
 * Factory interface.
 */
package io.norvaza.phoneliveplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.phoneliveplayer.manager.CastPlayerManager;

import javax.inject.Provider;

public final class LiveCastViewModel_Factory {
  private final Provider<CastPlayerManager> castManagerProvider;

  public LiveCastViewModel_Factory(Provider<CastPlayerManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public LiveCastViewModel get(SavedStateHandle savedStateHandle) {
    // The manager is resolved on each call, so every view model gets whatever the provider returns
    // at that moment.
    return newInstance(savedStateHandle, castManagerProvider.get());
  }

  public static LiveCastViewModel_Factory create(
      Provider<CastPlayerManager> castManagerProvider) {
    return new LiveCastViewModel_Factory(castManagerProvider);
  }

  public static LiveCastViewModel newInstance(SavedStateHandle savedStateHandle,
      CastPlayerManager castManager) {
    return new LiveCastViewModel(savedStateHandle, castManager);
  }
}
