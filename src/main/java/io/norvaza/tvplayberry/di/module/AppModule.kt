package io.norvaza.tvplayberry.di.module

import android.app.Application
import android.app.DownloadManager
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
class AppModule(val application: Application) {
    @Provides
    fun getContext(): Context = application.applicationContext

    @Provides
    fun getApp(): Application = application

    /**
     * Unscoped, so each injection calls getSystemService again.
     */
    @Provides
    fun getDownloadManager(context: Context) =
            context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Provides
    @Named(PACKAGE_NAME)
    fun getPackageName() = application.packageName

    companion object {
        const val PACKAGE_NAME = "PACKAGE_NAME"
    }
}
