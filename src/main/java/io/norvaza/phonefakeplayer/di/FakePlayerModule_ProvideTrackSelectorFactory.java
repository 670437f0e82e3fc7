/*
 * Supplies a DefaultTrackSelector by passing the context from its provider to
 * FakePlayerModule.provideTrackSelector, and a null result raises NullPointerException. Nothing is
 * cached here. DaggerFakePlayerComponent wraps this factory in DoubleCheck, so the player and both
 * track managers end up with one shared selector.
 */
package io.norvaza.phonefakeplayer.di;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FakePlayerModule_ProvideTrackSelectorFactory implements Factory<DefaultTrackSelector> {
  private final FakePlayerModule module;

  private final Provider<Context> contextProvider;

  public FakePlayerModule_ProvideTrackSelectorFactory(FakePlayerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultTrackSelector get() {
    return provideTrackSelector(module, contextProvider.get());
  }

  public static FakePlayerModule_ProvideTrackSelectorFactory create(FakePlayerModule module,
      Provider<Context> contextProvider) {
    return new FakePlayerModule_ProvideTrackSelectorFactory(module, contextProvider);
  }

  // The static form is used by get and can be called directly with a ready Context; it applies the
  // same null check.
  public static DefaultTrackSelector provideTrackSelector(FakePlayerModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTrackSelector(context));
  }
}
