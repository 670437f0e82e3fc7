/*
 * Supplies platform services, fixed string constants and the download client to the graph, using
 * the Context bound by the component factory.
 */
package io.norvaza.playberry.di.module

import android.app.DownloadManager
import android.content.Context

import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    fun getDownloadManager(context: Context): DownloadManager {
        return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    @Provides
    @Named("BUILD_VERSION_NAME")
    fun provideVersionName(): String {
        return "1.4.1"
    }

    @Provides
    @Named("APPLICATION_ID")
    fun provideApplicationId(): String {
        return "tv.playberry.android"
    }

    @Provides
    @Named("CHANGELOG_FILE")
    fun provideChangelogFile(): String {
        return PHONE_CHANGELOG_FILE
    }

    @Provides
    @Named("RECENT_CHANGELOGS_FILE")
    fun provideRecentChangelogsFile(): String {
        return PHONE_RECENT_CHANGELOGS_FILE
    }

    /**
     * Singleton, so the default configuration is set once; downloads run one at a time because the
     * concurrent limit is 1.
     */
    @Provides
    @Singleton
    fun provideFetch(context: Context): Fetch {
        val fetchConfiguration = FetchConfiguration.Builder(context)
            .setNamespace("DEFAULT")
            .setDownloadConcurrentLimit(1)
            .build()
        // The default configuration is set before getDefaultInstance so that the returned instance
        // uses it.
        Fetch.setDefaultInstanceConfiguration(fetchConfiguration)
        return Fetch.getDefaultInstance()
    }

    companion object {
        private const val PHONE_CHANGELOG_FILE = "PhoneChangelog.json"
        private const val PHONE_RECENT_CHANGELOGS_FILE = "PhoneRecentChangelogs.json"
    }
}
