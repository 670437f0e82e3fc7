/*
 * Dagger bindings for local playback and casting, all held once per FakePlayerScope component. The
 * track selector, audio attributes and renderers factory feed into one ExoPlayer, which LivePlayer
 * is then built from; CastContext separately yields the session manager and the CastPlayer.
 * Requesting LivePlayer or ExoPlayer therefore gives the same scoped player, so tuning made here
 * reaches every consumer in the component.
 */
package io.norvaza.phonefakeplayer.di

import android.content.Context
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.DefaultMediaItemConverter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import dagger.Module
import dagger.Provides
import io.norvaza.phonecoreplayer.di.FakePlayerScope
import io.norvaza.phonecoreplayer.player.LivePlayer

@Module
class FakePlayerModule {

    @FakePlayerScope
    @Provides
    fun provideTrackSelector(context: Context): DefaultTrackSelector {
        // Caps video track selection at standard definition, so higher resolution tracks are not
        // chosen even when the bandwidth allows.
        return DefaultTrackSelector(context).apply {
            setParameters(buildUponParameters().setMaxVideoSizeSd())
        }
    }

    @FakePlayerScope
    @Provides
    fun provideAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    @FakePlayerScope
    @Provides
    fun provideRenderersFactory(context: Context): DefaultRenderersFactory {
        return DefaultRenderersFactory(context).apply {
            // Extension renderers are used ahead of the platform decoders when both can play a
            // format.
            setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
        }
    }

    @FakePlayerScope
    @Provides
    fun provideExoPlayer(
        context: Context,
        trackSelector: DefaultTrackSelector,
        audioAttributes: AudioAttributes,
        renderersFactory: DefaultRenderersFactory
    ): ExoPlayer {
        // Passing true with the audio attributes makes the player manage audio focus itself, and
        // the noisy flag pauses playback when audio output becomes noisy, such as headphones being
        // unplugged; live streams aim to play 5000 ms behind the live edge.
        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(context)
                    .setLiveTargetOffsetMs(5000)
            )
            .build()
    }

    @FakePlayerScope
    @Provides
    fun provideFakePlayer(player: ExoPlayer): LivePlayer {
        return LivePlayer(player)
    }


    /**
     * getSharedInstance returns the process-wide cast context, so the scope here only caches the
     * reference and does not create a separate cast context per component.
     */
    @FakePlayerScope
    @Provides
    fun provideFakeCastContext(context: Context): CastContext {
        return CastContext.getSharedInstance(context)
    }

    @FakePlayerScope
    @Provides
    fun provideFakeCastSessionManager(context: CastContext): SessionManager {
        return context.sessionManager
    }

    @FakePlayerScope
    @Provides
    fun provideFakeCastPlayer(castContext: CastContext): CastPlayer {
        // DefaultMediaItemConverter turns the player's MediaItems into cast queue items and back.
        return CastPlayer(castContext, DefaultMediaItemConverter())
    }
}
