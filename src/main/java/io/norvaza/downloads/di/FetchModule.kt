/*
 * Supplies a Fetch download client backed by an OkHttp downloader with 20-second connect, read and
 * write timeouts. Neither binding is scoped, so every injection runs these methods again. Context
 * is not provided here and must come from the component's dependencies.
 */
package io.norvaza.downloads.di

import android.content.Context
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2okhttp.OkHttpDownloader
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@Module
class FetchModule {

    @Provides
    fun provideFetch(context: Context, okHttpDownloader: OkHttpDownloader): Fetch {
        // Fetch.getDefaultInstance throws until a default configuration exists, so the first call
        // sets one (one download at a time) and retries. Later calls return that same instance,
        // and the new OkHttpDownloader is not applied to it.
        val fetch = try {
            Fetch.getDefaultInstance()
        } catch (e: Exception) {
            // If the library is not initialized, do it here
            Fetch.setDefaultInstanceConfiguration(
                FetchConfiguration.Builder(context)
                    .setNamespace("DEFAULT")
                    .setHttpDownloader(okHttpDownloader)
                    .setDownloadConcurrentLimit(1)
                    .build()
            )
            Fetch.getDefaultInstance()
        }

        return fetch
    }

    @Provides
    fun provideOkHttpDownloader(): OkHttpDownloader {
        val okHttpDownloader = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_VALUE, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_VALUE, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_VALUE, TimeUnit.SECONDS)
            .build().run {
            OkHttpDownloader(this)
        }

        return okHttpDownloader
    }

    companion object {
        private const val TIMEOUT_VALUE = 20L
    }
}
