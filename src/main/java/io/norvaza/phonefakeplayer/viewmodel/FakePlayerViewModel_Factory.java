/*
 * Builds FakePlayerViewModel from a caller-supplied SavedStateHandle and a FakePlayerManager taken
 * from the provider on each get call. Because the handle is a runtime argument, get takes a
 * parameter rather than fulfilling a no-argument Factory.
 */
package io.norvaza.phonefakeplayer.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import io.norvaza.phonefakeplayer.manager.FakePlayerManager;

import javax.inject.Provider;

public final class FakePlayerViewModel_Factory {
  private final Provider<FakePlayerManager> playerManagerProvider;

  public FakePlayerViewModel_Factory(Provider<FakePlayerManager> playerManagerProvider) {
    this.playerManagerProvider = playerManagerProvider;
  }

  public FakePlayerViewModel get(SavedStateHandle handle) {
    return newInstance(handle, playerManagerProvider.get());
  }

  public static FakePlayerViewModel_Factory create(
      Provider<FakePlayerManager> playerManagerProvider) {
    return new FakePlayerViewModel_Factory(playerManagerProvider);
  }

  public static FakePlayerViewModel newInstance(SavedStateHandle handle,
      FakePlayerManager playerManager) {
    // The argument order, handle then manager, must match the view model's constructor.
    return new FakePlayerViewModel(handle, playerManager);
  }
}
