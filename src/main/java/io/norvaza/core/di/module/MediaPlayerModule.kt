/*
 * Builds the shared ExoPlayer setup for Dagger: one player wired to an adaptive track selector and
 * default load control, plus HTTP, bandwidth-aware data source and media source factories. Context
 * comes from the component and flows into the renderers, selector, meter, data source factory and
 * player. Most bindings are singletons, so every injector shares the same player and factories.
 */
package io.norvaza.core.di.module

import android.content.Context

import androidx.media3.common.util.Util

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource

import dagger.Module
import dagger.Provides

import io.norvaza.core.R

import javax.inject.Singleton

@Module
class MediaPlayerModule {
    /**
     * Bound as a bare String singleton, so any other unqualified String binding in the same
     * component would clash; the value is built from the app_name resource.
     */
    @Singleton
    @Provides
    fun provideUserAgent(context: Context): String =
        Util.getUserAgent(context, context.getString(R.string.app_name))

    /**
     * The TV player graph: one ExoPlayer with its track selector, and the media source factories
     * that PlayerManager builds sources with.
     */
    @Provides
    fun provideDefaultRenderersFactory(context: Context): DefaultRenderersFactory =
        DefaultRenderersFactory(context)

    @Singleton
    @Provides
    fun provideTrackSelectionFactory(): AdaptiveTrackSelection.Factory = AdaptiveTrackSelection.Factory()

    @Singleton
    @Provides
    fun provideDefaultTrackSelector(
        context: Context,
        trackSelectionFactory: AdaptiveTrackSelection.Factory
    ): DefaultTrackSelector = DefaultTrackSelector(context, trackSelectionFactory)

    /**
     * Unscoped: each injection gets a new DefaultLoadControl, while the singleton player keeps the
     * one it received at creation.
     */
    @Provides
    fun provideLoadControl(): LoadControl = DefaultLoadControl()

    /**
     * One player per component, so once any caller releases it, later injections get that same
     * released player, which ExoPlayer does not allow to be reused.
     */
    @Singleton
    @Provides
    fun provideVideoExoPlayer(
        context: Context,
        renderersFactory: DefaultRenderersFactory,
        trackSelector: DefaultTrackSelector,
        loadControl: LoadControl
    ): SimpleExoPlayer = SimpleExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .build()

    @Singleton
    @Provides
    fun provideDefaultBandwidthMeter(context: Context): DefaultBandwidthMeter =
        DefaultBandwidthMeter.Builder(context).build()

    @Singleton
    @Provides
    fun provideHttpDataSourceFactory(): HttpDataSource.Factory = DefaultHttpDataSource.Factory()

    /**
     * Wraps the HTTP factory so file, asset and content URIs also load, and passes the bandwidth
     * meter as transfer listener so loads through it feed bandwidth estimates.
     */
    @Singleton
    @Provides
    fun provideDefaultDataSourceFactory(
        context: Context,
        bandwidthMeter: DefaultBandwidthMeter,
        httpDataSourceFactory: HttpDataSource.Factory
    ): DefaultDataSourceFactory = DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)

    @Singleton
    @Provides
    fun provideProgressiveMediaSourceFactory(dataSourceFactory: DefaultDataSourceFactory): ProgressiveMediaSource.Factory =
        ProgressiveMediaSource.Factory(dataSourceFactory)

    @Singleton
    @Provides
    fun provideHlsMediaSourceFactory(dataSourceFactory: DefaultDataSourceFactory): HlsMediaSource.Factory =
        HlsMediaSource.Factory(dataSourceFactory)

    /**
     * Unscoped and built on the plain HTTP factory, so each injection gets a new factory whose
     * loads handle only HTTP URIs and are not reported to the bandwidth meter.
     */
    @Provides
    fun provideSingleSampleMediaSourceFactory(httpDataSourceFactory: HttpDataSource.Factory): SingleSampleMediaSource.Factory =
        SingleSampleMediaSource.Factory(httpDataSourceFactory)
}
