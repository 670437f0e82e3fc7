package io.norvaza.core.di.module

import android.content.Context

import androidx.media3.common.util.Util

import dagger.Module
import dagger.Provides

import io.norvaza.core.R

import javax.inject.Singleton

@Module
class MediaPlayerModule {
    /**
     * Computed once per component. The key is an unqualified String, so no other unqualified
     * String binding may exist.
     */
    @Singleton
    @Provides
    fun provideUserAgent(context: Context): String =
        Util.getUserAgent(context, context.getString(R.string.app_name))
}
