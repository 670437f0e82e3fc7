/*
 * Builds shareable links for movies and TV shows and reads them back from incoming intents. share
 * turns an item into a deep link through DeepLinkUtils, wraps it as a dynamic link asynchronously,
 * and opens a plain-text chooser once the link arrives. handleShareIntent accepts only intents
 * whose data uses the dynamic-link scheme and resolves them back into a DeepLink.
 */
package io.norvaza.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.norvaza.core.R
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Identifiable

object ShareUtils {

    private const val INTENT_TYPE = "text/plain"

    fun <T> share(context: Context, item: T) where T : Identifiable, T : CardViewable {
        val shareTitle = getShareTitle(context)
        val shareMessage = getShareMessage(context, item)
        val linkImageUri = Uri.parse(item.imageUrl)

        // If the item yields no deep link, the chain stops and nothing is shown. For items other
        // than Movie or TvShow, the message passed on is null.
        DeepLinkUtils.parseItem(item)
            ?.createDeepLink()
            ?.let { deepLinkData ->
                DynamicLinkUtils.createDynamicLink(
                    context,
                    deepLinkData,
                    shareMessage,
                    imageUrl = linkImageUri
                ) { shareLink ->
                    createShareIntent(shareTitle, shareLink.toString()).run {
                        // The flag lets the chooser start from a non-activity context such as the
                        // application context.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(this)
                    }
                }
            }
    }

    fun handleShareIntent(
        context: Context,
        intent: Intent,
        onResult: (DeepLinkUtils.DeepLink?) -> Unit
    ) {
        // Missing data or a different scheme reports null at once; otherwise the result comes
        // later from the dynamic-link callbacks, and a failure there is also reported as null.
        if (intent.data != null) {
            if (intent.data?.scheme == DynamicLinkUtils.scheme(context)) {
                DynamicLinkUtils.handleDynamicLink(
                    intent.data!!,
                    { shareLinkUri ->
                        val deepLink = DeepLinkUtils.parseUri(shareLinkUri)
                        onResult(deepLink)
                    },
                    {
                        onResult(null)
                    }
                )
            } else {
                onResult(null)
            }
        } else {
            onResult(null)
        }
    }

    private fun getShareTitle(context: Context) = context.getString(R.string.button_share)

    private fun getShareMessage(context: Context, data: Identifiable) = when (data) {
        is Movie -> context.getString(R.string.share_movie_message, data.title)
        is TvShow -> context.getString(R.string.share_tv_show_message, data.title)
        else -> null
    }

    internal fun createShareIntent(title: String, message: String) =
        Intent(Intent.ACTION_SEND)
            .apply {
                type = INTENT_TYPE
                putExtra(Intent.EXTRA_TEXT, message)
            }
            .let { intent -> Intent.createChooser(intent, title) }
}
