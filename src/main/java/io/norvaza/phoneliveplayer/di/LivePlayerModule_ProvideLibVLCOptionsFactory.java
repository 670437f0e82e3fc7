/*
 * Supplies the list of LibVLC option strings by passing a context and a SettingsRepo to the
 * module's provideLibVLCOptions on each get; a null list throws a NullPointerException. The
 * component caches the result, so the list is built once per component, on the first LibVLC
 * request, and is then used to create that LibVLC.
 */
package io.norvaza.phoneliveplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import java.util.ArrayList;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerModule_ProvideLibVLCOptionsFactory implements Factory<ArrayList<String>> {
  private final LivePlayerModule module;

  private final Provider<Context> contextProvider;

  // The settings repo comes from the application through an uncached adapter, so each get here
  // fetches it again and null-checks it.
  private final Provider<SettingsRepo> settingsRepoProvider;

  public LivePlayerModule_ProvideLibVLCOptionsFactory(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ArrayList<String> get() {
    // Both dependencies are resolved before the module is called. A null context or repo fails
    // inside their adapters before provideLibVLCOptions runs.
    return provideLibVLCOptions(module, contextProvider.get(), settingsRepoProvider.get());
  }

  public static LivePlayerModule_ProvideLibVLCOptionsFactory create(LivePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    return new LivePlayerModule_ProvideLibVLCOptionsFactory(module, contextProvider, settingsRepoProvider);
  }

  // Static so that the options can be computed from plain objects as well. The null check applies
  // only to the returned list, not to its entries.
  public static ArrayList<String> provideLibVLCOptions(LivePlayerModule instance, Context context,
      SettingsRepo settingsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLCOptions(context, settingsRepo));
  }
}
