/*
 * Adapts MoviePlayerModule.provideAudioAttributes to a Factory: get() forwards to the static
 * method, which calls the module and throws NullPointerException if the module returns null.
 */
package io.norvaza.phonemovieplayer.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoviePlayerModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  private final MoviePlayerModule module;

  public MoviePlayerModule_ProvideAudioAttributesFactory(MoviePlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    // The component wraps this factory in DoubleCheck, so the module method runs at most once per
    // component.
    return provideAudioAttributes(module);
  }

  public static MoviePlayerModule_ProvideAudioAttributesFactory create(MoviePlayerModule module) {
    return new MoviePlayerModule_ProvideAudioAttributesFactory(module);
  }

  public static AudioAttributes provideAudioAttributes(MoviePlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
