// Stand-in for com.tonyodev.fetch2okhttp.OkHttpDownloader (Fetch download manager, not served by the
// registry): the HTTP side of the stand-in Fetch, running each transfer through the given OkHttpClient.
package com.tonyodev.fetch2okhttp

import okhttp3.OkHttpClient
import okhttp3.Response

open class OkHttpDownloader @JvmOverloads constructor(client: OkHttpClient? = null) {

    private val client: OkHttpClient = client ?: OkHttpClient()

    /** Opens [url], asking for the bytes from [fromByte] on when it is above 0. The caller closes the response. */
    internal fun open(url: String, fromByte: Long): Response {
        val builder = okhttp3.Request.Builder().url(url)
        if (fromByte > 0L) builder.header("Range", "bytes=$fromByte-")
        return client.newCall(builder.build()).execute()
    }
}
