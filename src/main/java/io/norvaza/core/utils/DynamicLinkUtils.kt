/*
 * Builds and resolves Firebase Dynamic Links for in-app content addressed by a two-part path.
 * createDynamicLink makes a deep link from the url_scheme string, the app_scheme authority and the
 * pair's two segments. It adds platform, social preview and analytics parameters, then asks
 * Firebase for a short link and passes the result to onSuccess. handleDynamicLink works the other
 * way: it resolves an incoming URI and returns the deep link path without its leading separator,
 * so a link made from ("movie", "42") comes back as "movie/42". Both methods are asynchronous, and
 * their callbacks run from Firebase task listeners.
 */
package io.norvaza.core.utils

import android.content.Context
import android.net.Uri
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import io.norvaza.core.R
import timber.log.Timber

object DynamicLinkUtils {

    /**
     * Joins the pair for the analytics source and is removed from the front of resolved paths, so
     * both methods rely on this same value.
     */
    private const val PATH_SEPARATOR = "/"
    private const val GOOGLE_ANALYTICS_CONTENT = "Dynamic link"

    fun createDynamicLink(
        context: Context,
        uri: Pair<String, String>,
        title: String? = null,
        description: String? = null,
        imageUrl: Uri? = null,
        onSuccess: (Uri) -> Unit
    ) {
        val builder = Firebase.dynamicLinks.createDynamicLink().apply {
            setLink(
                Uri.Builder()
                    .scheme(scheme(context))
                    .authority(context.getString(R.string.app_scheme))
                    .appendPath(uri.first)
                    .appendPath(uri.second)
                    .build()
            )
            setDomainUriPrefix(context.getString(R.string.domain_uri_prefix))
            androidParameters(context.packageName) {
                // The minimum version is the installed app's own versionCode, or 0 when package
                // info is unavailable.
                minimumVersion = context.packageManager?.getPackageInfo(context.packageName, 0)?.versionCode ?: 0
            }
            iosParameters("com.example.ios.release") {
                appStoreId = "APP_STORE_ID"
            }
            socialMetaTagParameters {
                title?.let { this.title = it }
                description?.let { this.description = it }
                imageUrl?.let { this.imageUrl = it }
            }
            googleAnalyticsParameters {
                campaign = context.getString(R.string.app_name)
                content = GOOGLE_ANALYTICS_CONTENT
                source = uri.first + PATH_SEPARATOR + uri.second
            }
        }
        // If shortening fails, the long link from the same builder is passed to onSuccess instead.
        // When Firebase succeeds but returns a null short link, onSuccess is not called.
        builder.buildShortDynamicLink()
            .addOnSuccessListener { link ->
                Timber.d("link $link, short = ${link.shortLink}, preview = ${link.previewLink}, from = $uri")
                link.shortLink?.let(onSuccess)
            }
            .addOnFailureListener { exception ->
                Timber.e(exception)
                // Fall back to the long link when shortening fails
                onSuccess(builder.buildDynamicLink().uri)
            }
    }

    fun handleDynamicLink(uri: Uri, onSuccess: (String) -> Unit, onFailed: (Exception) -> Unit) {
        Timber.d("handleDynamicLink $uri")
        Firebase.dynamicLinks.getDynamicLink(uri)
            .addOnSuccessListener { dynamicLink ->
                dynamicLink?.link?.pathWithout(PATH_SEPARATOR)?.let(onSuccess)
                    ?: onFailed(IllegalStateException("No deep link found in $uri"))
            }
            .addOnFailureListener { exception ->
                Timber.e(exception)
                onFailed(exception)
            }
    }

    fun scheme(context: Context): String = context.getString(R.string.url_scheme)
}
