/*
 * Supplies the LibVLC option list by resolving a Context and a SettingsRepo from their providers
 * and passing both to the module's provideLibVLCOptions. Both providers are queried on every get,
 * so without outside caching the settings would be read again each time. The component wraps this
 * factory in DoubleCheck, which freezes the list after its first use.
 */
package io.norvaza.phonesportplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import java.util.ArrayList;

import javax.inject.Provider;

public final class SportPlayerModule_ProvideLibVLCOptionsFactory implements Factory<ArrayList<String>> {
  private final SportPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  public SportPlayerModule_ProvideLibVLCOptionsFactory(SportPlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ArrayList<String> get() {
    // Each call resolves fresh values from both providers before asking the module for the list.
    return provideLibVLCOptions(module, contextProvider.get(), settingsRepoProvider.get());
  }

  public static SportPlayerModule_ProvideLibVLCOptionsFactory create(SportPlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    return new SportPlayerModule_ProvideLibVLCOptionsFactory(module, contextProvider, settingsRepoProvider);
  }

  /**
   * A null list from the module throws a NullPointerException rather than reaching LibVLC
   * construction.
   */
  public static ArrayList<String> provideLibVLCOptions(SportPlayerModule instance, Context context,
      SettingsRepo settingsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLCOptions(context, settingsRepo));
  }
}
