/*
 * Creates DownloadEpisodeActionImpl objects for Dagger, giving each one a SettingsRepository
 * obtained from the wrapped provider when get() is called. create() wraps a provider in a new
 * factory, and newInstance() lets a caller supply the repository directly.
 */
package io.norvaza.playberry.di.action;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadEpisodeActionImpl_Factory implements Factory<DownloadEpisodeActionImpl> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public DownloadEpisodeActionImpl_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DownloadEpisodeActionImpl get() {
    // The repository is fetched on every call, so whether products share one repository depends on
    // how the provider is scoped.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static DownloadEpisodeActionImpl_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new DownloadEpisodeActionImpl_Factory(settingsRepositoryProvider);
  }

  public static DownloadEpisodeActionImpl newInstance(SettingsRepository settingsRepository) {
    return new DownloadEpisodeActionImpl(settingsRepository);
  }
}
