// Stand-in for the Kotlin extensions of firebase-dynamic-links-ktx (not served by the registry): thin
// builders that hand each value on to the served firebase-dynamic-links 18.0.0 builders.
package com.google.firebase.dynamiclinks.ktx

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = ResolvingDynamicLinks(FirebaseDynamicLinks.getInstance())

/**
 * Links are built by the served library; resolving a link needs Play services (a device), so here the
 * deep link is handed back from the link itself: a long dynamic link's link parameter, else the link as is.
 */
private class ResolvingDynamicLinks(private val served: FirebaseDynamicLinks) : FirebaseDynamicLinks() {
    override fun createDynamicLink(): DynamicLink.Builder = served.createDynamicLink()
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = served.getDynamicLink(intent)
    override fun getDynamicLink(uri: Uri): Task<PendingDynamicLinkData> =
        Tasks.forResult(LinkData(uri.getQueryParameter("link")?.let(Uri::parse) ?: uri))
}

private class LinkData(link: Uri) : PendingDynamicLinkData(link.toString(), 0, 0L, null)

class AndroidParametersBuilder internal constructor() {
    var minimumVersion: Int? = null
}

class IosParametersBuilder internal constructor() {
    var appStoreId: String? = null
}

class SocialMetaTagParametersBuilder internal constructor() {
    var title: String? = null
    var description: String? = null
    var imageUrl: Uri? = null
}

class GoogleAnalyticsParametersBuilder internal constructor() {
    var source: String? = null
    var campaign: String? = null
    var content: String? = null
}

fun DynamicLink.Builder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val values = AndroidParametersBuilder().apply(init)
    setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).apply {
        values.minimumVersion?.let { setMinimumVersion(it) }
    }.build())
}

fun DynamicLink.Builder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val values = IosParametersBuilder().apply(init)
    setIosParameters(DynamicLink.IosParameters.Builder(bundleId).apply {
        values.appStoreId?.let { setAppStoreId(it) }
    }.build())
}

fun DynamicLink.Builder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val values = SocialMetaTagParametersBuilder().apply(init)
    setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters.Builder().apply {
        values.title?.let { setTitle(it) }
        values.description?.let { setDescription(it) }
        values.imageUrl?.let { setImageUrl(it) }
    }.build())
}

fun DynamicLink.Builder.googleAnalyticsParameters(init: GoogleAnalyticsParametersBuilder.() -> Unit) {
    val values = GoogleAnalyticsParametersBuilder().apply(init)
    setGoogleAnalyticsParameters(DynamicLink.GoogleAnalyticsParameters.Builder().apply {
        values.source?.let { setSource(it) }
        values.campaign?.let { setCampaign(it) }
        values.content?.let { setContent(it) }
    }.build())
}
