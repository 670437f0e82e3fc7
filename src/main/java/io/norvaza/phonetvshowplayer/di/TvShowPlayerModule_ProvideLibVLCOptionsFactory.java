/*
 * Adapts TvShowPlayerModule.provideLibVLCOptions to a Dagger Factory producing the LibVLC option
 * list from a context and the settings repository. Each get() fetches both dependencies and
 * rebuilds the list, with no caching here. A null list from the module raises NullPointerException
 * rather than reaching LibVLC.
 */
package io.norvaza.phonetvshowplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import java.util.ArrayList;

import javax.inject.Provider;

public final class TvShowPlayerModule_ProvideLibVLCOptionsFactory implements Factory<ArrayList<String>> {
  private final TvShowPlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  public TvShowPlayerModule_ProvideLibVLCOptionsFactory(TvShowPlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ArrayList<String> get() {
    // Both providers are resolved on every call. The options therefore reflect settings as of this
    // call; the component's DoubleCheck wrapper then pins the first result.
    return provideLibVLCOptions(module, contextProvider.get(), settingsRepoProvider.get());
  }

  public static TvShowPlayerModule_ProvideLibVLCOptionsFactory create(
      TvShowPlayerModule module, Provider<Context> contextProvider,
      Provider<SettingsRepo> settingsRepoProvider) {
    return new TvShowPlayerModule_ProvideLibVLCOptionsFactory(module, contextProvider, settingsRepoProvider);
  }

  public static ArrayList<String> provideLibVLCOptions(TvShowPlayerModule instance, Context context,
      SettingsRepo settingsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLCOptions(context, settingsRepo));
  }
}
