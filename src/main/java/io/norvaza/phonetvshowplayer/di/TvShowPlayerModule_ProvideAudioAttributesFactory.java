/*
 * Adapts TvShowPlayerModule.provideAudioAttributes to a Dagger Factory. Each get() calls the
 * module again with no caching, and a null result raises NullPointerException. The single shared
 * instance comes from the component's DoubleCheck wrapper.
 */
package io.norvaza.phonetvshowplayer.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TvShowPlayerModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private final TvShowPlayerModule module;

  public TvShowPlayerModule_ProvideAudioAttributesFactory(TvShowPlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(module);
  }

  public static TvShowPlayerModule_ProvideAudioAttributesFactory create(TvShowPlayerModule module) {
    return new TvShowPlayerModule_ProvideAudioAttributesFactory(module);
  }

  public static AudioAttributes provideAudioAttributes(TvShowPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
