/*
 * Dagger module supplying app-level objects: the application and its context, the download
 * manager, build constants and changelog locations as @Named strings, and the changelog repository
 * path. None of the methods is scoped, so each request calls the method again.
 */
package io.norvaza.tvplayberry.di.module

import android.app.Application
import android.app.DownloadManager
import android.content.Context

import dagger.Module
import dagger.Provides

import io.norvaza.core.di.actions.general.GetChangelogUrlAction
import io.norvaza.tvplayberry.BuildConfig

import javax.inject.Named

@Module
class AppModule(val application: Application) {
    @Provides
    fun getContext(): Context = application.applicationContext

    @Provides
    fun getApp(): Application = application

    @Provides
    fun getDownloadManager(context: Context) =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    @Named("APPLICATION_ID")
    fun provideApplicationId(): String = BuildConfig.APPLICATION_ID

    @Provides
    @Named("BUILD_VERSION_NAME")
    fun provideVersionName(): String = BuildConfig.VERSION_NAME

    @Provides
    @Named("CHANGELOG_FILE")
    fun provideChangelogFile(): String = TV_CHANGELOG_FILE

    @Provides
    @Named("RECENT_CHANGELOGS_FILE")
    fun provideRecentChangelogsFile(): String = TV_RECENT_CHANGELOGS_FILE

    @Provides
    fun provideGetChangelogUrlAction(): GetChangelogUrlAction = object : GetChangelogUrlAction {
        override val changelogRepositoryUrl = CHANGELOG_REPOSITORY_URL
    }

    /**
     * Qualifier taken from the public constant so injection sites can refer to the same name.
     */
    @Provides
    @Named(PACKAGE_NAME)
    fun getPackageName() = application.packageName

    companion object {
        const val PACKAGE_NAME = "PACKAGE_NAME"
        private const val TV_CHANGELOG_FILE = "TvChangelog.json"
        private const val TV_RECENT_CHANGELOGS_FILE = "TvRecentChangelogs.json"
        private const val CHANGELOG_REPOSITORY_URL = "playberry/androidtv/"
    }
}
