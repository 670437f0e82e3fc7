/*
 * Builds FakeCastViewModel from a SavedStateHandle given at call time plus a CastPlayerManager
 * from the provider. Because get needs that runtime argument, this class implements no no-argument
 * Factory interface.
 */
package io.norvaza.phonefakeplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.phonefakeplayer.manager.CastPlayerManager;

import javax.inject.Provider;

public final class FakeCastViewModel_Factory {
  private final Provider<CastPlayerManager> castManagerProvider;

  public FakeCastViewModel_Factory(Provider<CastPlayerManager> castManagerProvider) {
    this.castManagerProvider = castManagerProvider;
  }

  public FakeCastViewModel get(SavedStateHandle handle) {
    // The handle comes from the caller and the manager from the provider, in the constructor's
    // order.
    return newInstance(handle, castManagerProvider.get());
  }

  public static FakeCastViewModel_Factory create(
      Provider<CastPlayerManager> castManagerProvider) {
    return new FakeCastViewModel_Factory(castManagerProvider);
  }

  public static FakeCastViewModel newInstance(SavedStateHandle handle,
      CastPlayerManager castManager) {
    return new FakeCastViewModel(handle, castManager);
  }
}
