/*
 * Adapts the view model's Factory interface to DownloadScreenViewModel_Factory.
 * create(SavedStateHandle) forwards to the delegate's get, and the static helpers wrap a new
 * adapter in an InstanceFactory so injection code receives it as a provider.
 */
package io.norvaza.downloads.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DownloadScreenViewModel_Factory_Impl implements DownloadScreenViewModel.Factory {
  private final DownloadScreenViewModel_Factory delegateFactory;

  DownloadScreenViewModel_Factory_Impl(DownloadScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadScreenViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<DownloadScreenViewModel.Factory> create(
      DownloadScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadScreenViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create, but typed as dagger.internal.Provider rather than
   * javax.inject.Provider. Each call builds a separate adapter.
   */
  public static dagger.internal.Provider<DownloadScreenViewModel.Factory> createFactoryProvider(
      DownloadScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadScreenViewModel_Factory_Impl(delegateFactory));
  }
}
