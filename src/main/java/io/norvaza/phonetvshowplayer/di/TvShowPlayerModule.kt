/*
 * Builds the players for one TV show player component: an ExoPlayer from a scoped track selector,
 * audio attributes, load control and renderers factory, and a VLC MediaPlayer on a LibVLC built
 * from subtitle options. Every binding is TvShowPlayerScope, so the settings read here stay fixed
 * for that component's life.
 */
package io.norvaza.phonetvshowplayer.di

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
import io.norvaza.phonecoreplayer.di.TvShowPlayerScope

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

@Module
class TvShowPlayerModule {

    //ExoPlayer
    @Provides
    @TvShowPlayerScope
    fun provideTrackSelector(context: Context): DefaultTrackSelector {
        return DefaultTrackSelector(context).apply {
            // Caps track selection to standard-definition video, even when larger renditions are
            // offered.
            setParameters(buildUponParameters().setMaxVideoSizeSd())
        }
    }

    @Provides
    @TvShowPlayerScope
    fun provideAudioAttributes(): AudioAttributes {
        // Media usage with movie content; provideTvShowPlayer hands these to the player with audio
        // focus handling on.
        return AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    @Provides
    @TvShowPlayerScope
    fun provideLoadControl(): LoadControl {
        // Keeps 60 s behind the playhead, retained from a keyframe, and buffers up to 600 s ahead;
        // playback starts or resumes after 2.5 s. The byte target is half the heap, capped to fit
        // an Int: a 512 MiB heap gives 256 MiB. Because time is not prioritised, reaching that
        // byte target can stop loading before 600 s.
        return DefaultLoadControl.Builder()
            .setBackBuffer(60000, true)
            .setBufferDurationsMs(600000, 600000, 2500, 2500)
            .setTargetBufferBytes(minOf(Runtime.getRuntime().maxMemory() / 2, Int.MAX_VALUE.toLong()).toInt())
            .setPrioritizeTimeOverSizeThresholds(false)
            .build()
    }

    @Provides
    @TvShowPlayerScope
    fun provideRenderersFactory(context: Context): DefaultRenderersFactory {
        // Prefers extension decoders over platform ones when both can play a format.
        return DefaultRenderersFactory(context).setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    }

    @Provides
    @TvShowPlayerScope
    fun provideTvShowPlayer(
        context: Context,
        settingsRepo: SettingsRepo,
        trackSelector: DefaultTrackSelector,
        audioAttributes: AudioAttributes,
        renderersFactory: DefaultRenderersFactory,
        loadControl: LoadControl
    ): ExoPlayer {
        // Seek steps come from playerSeekDistance in seconds, so 10 gives 10000 ms each way;
        // playback pauses when audio output becomes noisy.
        return ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setAudioAttributes(audioAttributes, true)
            .setHandleAudioBecomingNoisy(true)
            .setLoadControl(loadControl)
            .setSeekForwardIncrementMs((settingsRepo.playerSeekDistance * 1000).toLong())
            .setSeekBackIncrementMs((settingsRepo.playerSeekDistance * 1000).toLong())
            .build()
    }

    //VLCPlayer
    @Provides
    @TvShowPlayerScope
    fun provideLibVLCOptions(
        context: Context,
        settingsRepo: SettingsRepo
    ): ArrayList<String> {
        // The chosen size is mirrored inside the min/max range for VLC's relative font size
        return arrayListOf(
            "--freetype-rel-fontsize=" + (context.resources.getInteger(R.integer.subtitles_max_font_size) + context.resources.getInteger(R.integer.subtitles_min_font_size) - settingsRepo.subtitlesFontSize),
            "--freetype-shadow-opacity=0"
        )
    }

    /**
     * Uses the option list above; for example, a max of 30, a min of 10 and a chosen size of 12
     * give --freetype-rel-fontsize=28.
     */
    @Provides
    @TvShowPlayerScope
    fun provideLibVLC(
        context: Context,
        options: ArrayList<String>
    ): LibVLC {
        return LibVLC(context, options)
    }

    @Provides
    @TvShowPlayerScope
    fun provideVLCPlayer(
        libVLC: LibVLC
    ): MediaPlayer {
        // Bound to the scoped LibVLC, so both live as long as the component.
        return MediaPlayer(libVLC)
    }
}
