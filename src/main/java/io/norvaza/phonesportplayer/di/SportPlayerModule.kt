/*
 * Dagger module that builds and configures the two playback engines the sport player can use: a
 * Media3 ExoPlayer and a LibVLC MediaPlayer. The ExoPlayer is put together from separately
 * provided parts: a track selector, audio attributes, a renderers factory and a load control. The
 * VLC player is built from a LibVLC instance, which is built from an option list. Every provider
 * is @SportPlayerScope, so one component reuses one instance of each, and SettingsRepo values are
 * read only when that instance is first created.
 */
package io.norvaza.phonesportplayer.di

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import dagger.Module
import dagger.Provides
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.phonecoreplayer.di.SportPlayerScope
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

@Module
class SportPlayerModule {

    @Provides
    @SportPlayerScope
    fun provideTrackSelector(context: Context): DefaultTrackSelector {
        return DefaultTrackSelector(context).apply {
            // Caps the video tracks the selector may choose at standard definition, whatever the
            // stream offers.
            setParameters(buildUponParameters()
                .setMaxVideoSizeSd())
        }
    }

    @Provides
    @SportPlayerScope
    fun provideAudioAttributes(): AudioAttributes = AudioAttributes.Builder()
        .setUsage(C.USAGE_MEDIA)
        .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
        .build()


    @Provides
    @SportPlayerScope
    fun provideLoadControl(): LoadControl {
        // Keeps 60 s of played media for seeking back, with true keeping it from the previous
        // keyframe. The minimum and maximum buffer are both 600_000 ms (10 minutes), so loading
        // aims at a steady ten-minute lead. Playback starts at the library default, or after 2.5 s
        // once a rebuffer has happened.
        return DefaultLoadControl.Builder()
            .setBackBuffer(60_000, true)
            .setBufferDurationsMs(
                600_000,
                600_000,
                DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                2_500
            )
            .setTargetBufferBytes(minOf(Runtime.getRuntime().maxMemory() / 2, Int.MAX_VALUE.toLong()).toInt())
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
    }

    @Provides
    @SportPlayerScope
    fun provideRenderersFactory(context: Context): DefaultRenderersFactory {
        return DefaultRenderersFactory(context).apply {
            // PREFER makes extension renderers win over the built-in ones when both can handle a
            // format.
            setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        }
    }

    @Provides
    @SportPlayerScope
    fun provideSportPlayer(
        context: Context,
        settingsRepo: SettingsRepo,
        trackSelector: DefaultTrackSelector,
        audioAttributes: AudioAttributes,
        renderersFactory: DefaultRenderersFactory,
        loadControl: LoadControl
    ): ExoPlayer {
        // With true, the player handles audio focus itself. The seek setting is in seconds: for
        // example, 10 gives seek steps of 10_000 ms both ways.
        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setAudioAttributes(audioAttributes, true)
            .setLoadControl(loadControl)
            .setHandleAudioBecomingNoisy(true)
            .setSeekForwardIncrementMs(settingsRepo.playerSeekDistance * 1000L)
            .setSeekBackIncrementMs(settingsRepo.playerSeekDistance * 1000L)
            .build()
    }

    @Provides
    @SportPlayerScope
    fun provideLibVLCOptions(context: Context, settingsRepo: SettingsRepo): ArrayList<String> {
        // VLC's relative font size is inverse: a smaller value gives larger text
        return arrayListOf(
            "--freetype-rel-fontsize=${
                context.resources.getInteger(R.integer.subtitles_max_font_size) +
                        context.resources.getInteger(R.integer.subtitles_min_font_size) -
                        settingsRepo.subtitlesFontSize
            }",
            "--freetype-shadow-opacity=0",
        )
    }


    @Provides
    @SportPlayerScope
    fun provideLibVLC(context: Context, options: ArrayList<String>): LibVLC {
        // A LibVLC built this way is shared through the scope, so option changes apply only to a
        // new component.
        return LibVLC(context, options)
    }

    @Provides
    @SportPlayerScope
    fun provideVLCPlayer(libVLC: LibVLC): MediaPlayer {
        return MediaPlayer(libVLC)
    }
}
