/*
 * Dagger factory that constructs a new StartupDownloadManager on every get() call, passing in the
 * Fetch that the provider returns at that moment. newInstance performs the same construction
 * without a provider, for callers that already hold a Fetch.
 */
package io.norvaza.playberry.utils.manager;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupDownloadManager_Factory implements Factory<StartupDownloadManager> {
  private final Provider<Fetch> fetchProvider;

  public StartupDownloadManager_Factory(Provider<Fetch> fetchProvider) {
    this.fetchProvider = fetchProvider;
  }

  @Override
  public StartupDownloadManager get() {
    return newInstance(fetchProvider.get());
  }

  public static StartupDownloadManager_Factory create(Provider<Fetch> fetchProvider) {
    return new StartupDownloadManager_Factory(fetchProvider);
  }

  public static StartupDownloadManager newInstance(Fetch fetch) {
    return new StartupDownloadManager(fetch);
  }
}
