/*
 * Supplies the AudioAttributes binding by calling the module's provideAudioAttributes on each get,
 * and throws a NullPointerException if the module returns null; the component wraps it in
 * DoubleCheck so this runs only once.
 */
package io.norvaza.phoneliveplayer.di;

import androidx.media3.common.AudioAttributes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LivePlayerModule_ProvideAudioAttributesFactory implements Factory<AudioAttributes> {
  // The module instance whose provideAudioAttributes method is invoked. It has no other
  // dependencies.
  private final LivePlayerModule module;

  public LivePlayerModule_ProvideAudioAttributesFactory(LivePlayerModule module) {
    this.module = module;
  }

  @Override
  public AudioAttributes get() {
    return provideAudioAttributes(module);
  }

  public static LivePlayerModule_ProvideAudioAttributesFactory create(LivePlayerModule module) {
    return new LivePlayerModule_ProvideAudioAttributesFactory(module);
  }

  // Static so that callers holding a module can get the value without building a factory. The null
  // check covers the module method's result.
  public static AudioAttributes provideAudioAttributes(LivePlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAudioAttributes());
  }
}
