/*
 * Produces the LibVLC option list through MoviePlayerModule.provideLibVLCOptions. get() pulls a
 * Context and a SettingsRepo from its providers, and the static method passes them to the module
 * and throws NullPointerException if the result is null.
 */
package io.norvaza.phonemovieplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.repository.interfaces.SettingsRepo;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MoviePlayerModule_ProvideLibVLCOptionsFactory implements Factory<ArrayList<String>> {
  private final MoviePlayerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsRepo> settingsRepoProvider;

  public MoviePlayerModule_ProvideLibVLCOptionsFactory(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsRepoProvider = settingsRepoProvider;
  }

  @Override
  public ArrayList<String> get() {
    // Both providers are called on every get(). In the component the settings provider is an
    // uncached application lookup, but the DoubleCheck wrapper around this factory limits that
    // lookup to the first request.
    return provideLibVLCOptions(module, contextProvider.get(), settingsRepoProvider.get());
  }

  public static MoviePlayerModule_ProvideLibVLCOptionsFactory create(MoviePlayerModule module,
      Provider<Context> contextProvider, Provider<SettingsRepo> settingsRepoProvider) {
    return new MoviePlayerModule_ProvideLibVLCOptionsFactory(module, contextProvider, settingsRepoProvider);
  }

  public static ArrayList<String> provideLibVLCOptions(MoviePlayerModule instance, Context context,
      SettingsRepo settingsRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideLibVLCOptions(context, settingsRepo));
  }
}
