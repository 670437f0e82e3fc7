/*
 * Holds the current notification title, text and artwork, loading the artwork as a bitmap with
 * Glide and calling onMetadataUpdated whenever any of these changes. An update clears the old
 * bitmap and notifies at once, so the text appears without a stale image. The loaded bitmap then
 * triggers a second notification.
 */
package io.norvaza.playberry.utils.provider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.norvaza.data.entity.NotificationMetadata

class NotificationMetadataProvider(val context: Context) {
    /**
     * Called once per update and again when an image arrives. The default does nothing.
     */
    var onMetadataUpdated: () -> Unit = { }
    private var notificationMetadata = NotificationMetadata()
    private var imageBitmap: Bitmap? = null

    val title get() = notificationMetadata.title
    val text get() = notificationMetadata.text
    val image get() = imageBitmap

    fun updateMetadata(notificationMetadata: NotificationMetadata) {
        this.notificationMetadata = notificationMetadata
        this.imageBitmap = null
        // With no picture URL, no load starts and image stays null.
        notificationMetadata.pictureUrl?.let { pictureUrl ->
            loadImage(pictureUrl)
        }
        onMetadataUpdated()
    }

    private fun loadImage(url: String) {
        Glide.with(context).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // Drops a result that finishes after the metadata moved to a different picture
                // URL, so an older image cannot replace the current one.
                if (notificationMetadata.pictureUrl != url) return
                imageBitmap = resource
                onMetadataUpdated()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // no-op
            }
        })
    }
}
