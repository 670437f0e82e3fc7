/*
 * Builds SportCastViewModel objects from a SavedStateHandle supplied at call time and a
 * CastPlayerManager taken from a provider. This class implements no Dagger interface.
 * SportCastViewModel_Factory_Impl wraps it and forwards calls to get.
 */
package io.norvaza.phonesportplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.phonesportplayer.manager.CastPlayerManager;

import javax.inject.Provider;

public final class SportCastViewModel_Factory {
  private final Provider<CastPlayerManager> castManagerProvider;

  public SportCastViewModel_Factory(Provider<CastPlayerManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  /**
   * The handle comes from the caller, while the cast manager is fetched from its provider on every
   * call.
   */
  public SportCastViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, castManagerProvider.get());
  }

  public static SportCastViewModel_Factory create(Provider<CastPlayerManager> castManagerProvider) {
    return new SportCastViewModel_Factory(castManagerProvider);
  }

  public static SportCastViewModel newInstance(SavedStateHandle savedStateHandle,
      CastPlayerManager castManager) {
    return new SportCastViewModel(savedStateHandle, castManager);
  }
}
