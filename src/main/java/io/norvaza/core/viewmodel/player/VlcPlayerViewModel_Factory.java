/*
 * Builds VlcPlayerViewModel instances for Dagger by passing an Android Context and the settings
 * repository straight to the constructor. Unlike the other view model factories here, get()
 * injects no dispatcher afterwards.
 */
package io.norvaza.core.viewmodel.player;

import android.content.Context;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;

import javax.inject.Provider;

public final class VlcPlayerViewModel_Factory implements Factory<VlcPlayerViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public VlcPlayerViewModel_Factory(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public VlcPlayerViewModel get() {
    // The context provider is queried before the settings provider, and the view model is returned
    // with no further member injection.
    return newInstance(contextProvider.get(), settingsRepositoryProvider.get());
  }

  public static VlcPlayerViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new VlcPlayerViewModel_Factory(contextProvider, settingsRepositoryProvider);
  }

  public static VlcPlayerViewModel newInstance(Context context,
      SettingsRepository settingsRepository) {
    return new VlcPlayerViewModel(context, settingsRepository);
  }
}
