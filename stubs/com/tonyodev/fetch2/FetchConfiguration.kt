// Stand-in for com.tonyodev.fetch2.FetchConfiguration (Fetch download manager, not served by the registry):
// the settings a stand-in Fetch instance is made from.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2okhttp.OkHttpDownloader

class FetchConfiguration private constructor(
    val appContext: Context,
    val namespace: String,
    val httpDownloader: OkHttpDownloader,
    val concurrentLimit: Int,
    val progressReportingIntervalMillis: Long
) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var namespace = "LibGlobalFetchLib"
        private var httpDownloader: OkHttpDownloader? = null
        private var concurrentLimit = 1
        private var progressReportingIntervalMillis = 2_000L

        fun setNamespace(namespace: String?): Builder = apply { this.namespace = namespace ?: this.namespace }

        fun setHttpDownloader(downloader: OkHttpDownloader): Builder = apply { httpDownloader = downloader }

        /**
         * A limit below 1 is raised to 1 here. Fetch throws a FetchException for a negative limit
         * and accepts 0.
         */
        fun setDownloadConcurrentLimit(limit: Int): Builder = apply { concurrentLimit = limit.coerceAtLeast(1) }

        fun setProgressReportingInterval(progressReportingIntervalMillis: Long): Builder =
            apply { this.progressReportingIntervalMillis = progressReportingIntervalMillis.coerceAtLeast(0L) }

        fun build(): FetchConfiguration = FetchConfiguration(
            appContext, namespace, httpDownloader ?: OkHttpDownloader(), concurrentLimit, progressReportingIntervalMillis
        )
    }
}
