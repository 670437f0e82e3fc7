/*
 * Supplies two playback stacks, each held once per LivePlayerScope component. One is an ExoPlayer
 * assembled from a track selector, audio attributes and a renderers factory, then wrapped in
 * LivePlayer. The other is a VLC MediaPlayer whose LibVLC instance starts with option strings
 * derived from the subtitle setting. Dagger resolves the parameter chain: ExoPlayer before
 * LivePlayer, and options before LibVLC before MediaPlayer.
 */
package io.norvaza.phoneliveplayer.di

import android.content.Context
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import dagger.Module
import dagger.Provides
import io.norvaza.core.R
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.phonecoreplayer.di.LivePlayerScope
import io.norvaza.phonecoreplayer.player.LivePlayer
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.MediaPlayer

@Module
class LivePlayerModule {

    @LivePlayerScope
    @Provides
    fun provideTrackSelector(context: Context): DefaultTrackSelector {
        return DefaultTrackSelector(context).apply {
            // Limits adaptive track selection to standard-definition video, so higher-resolution
            // variants are skipped.
            val parameters = buildUponParameters()
                .setMaxVideoSizeSd()
            setParameters(parameters)
        }
    }

    @LivePlayerScope
    @Provides
    fun provideAudioAttributes(): AudioAttributes {
        return AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    @LivePlayerScope
    @Provides
    fun provideRenderersFactory(context: Context): DefaultRenderersFactory {
        // PREFER makes extension renderers take priority over the built-in ones when both can
        // handle a format.
        return DefaultRenderersFactory(context).also { renderersFactory ->
            renderersFactory.setExtensionRendererMode(
                DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
            )
        }
    }

    @LivePlayerScope
    @Provides
    fun provideExoPlayer(
        context: Context,
        trackSelector: DefaultTrackSelector,
        audioAttributes: AudioAttributes,
        renderersFactory: DefaultRenderersFactory
    ): ExoPlayer {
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

    @LivePlayerScope
    @Provides
    fun provideLivePlayer(player: ExoPlayer): LivePlayer {
        return LivePlayer(player)
    }

    @LivePlayerScope
    @Provides
    fun provideLibVLCOptions(
        context: Context,
        settingsRepo: SettingsRepo,
    ): ArrayList<String> {
        return arrayListOf<String>().apply {
            // Mirrors the user setting within the min–max range. With min 10, max 30 and a setting
            // of 12, the result is 10 + 30 − 12 = 28, so a higher setting yields a lower value.
            val defaultSize =
                context.resources.getInteger(R.integer.subtitles_max_font_size) + context
                    .resources
                    .getInteger(R.integer.subtitles_min_font_size) - settingsRepo.subtitlesFontSize
            add("--freetype-rel-fontsize=$defaultSize")
            // Zero opacity removes the text shadow VLC draws behind subtitles.
            add("--freetype-shadow-opacity=0")
        }
    }

    @LivePlayerScope
    @Provides
    fun provideLibVLC(context: Context, options: ArrayList<String>): LibVLC {
        return LibVLC(context, options)
    }

    @LivePlayerScope
    @Provides
    fun provideVLCPlayer(libVLC: LibVLC): MediaPlayer {
        return MediaPlayer(libVLC)
    }
}
