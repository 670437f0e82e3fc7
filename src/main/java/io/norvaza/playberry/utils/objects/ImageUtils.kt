/*
 * Loads images into ImageViews with Glide, all through one shared disk-cache setting. Most loaders
 * first pass the URL, view and optional width to ImageUrlUtils.transformLink, then add a
 * placeholder and a cross-fade. The variants differ in their placeholder, their error image and
 * whether they report the result through callbacks. Every chain begins with createGlide, so a
 * failure there skips the load without an error.
 */
package io.norvaza.playberry.utils.objects

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.playberry.R

object ImageUtils {

    /**
     * Built once and applied to every URL load. AUTOMATIC lets Glide choose what to cache on disk
     * for each source.
     */
    private val requestOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    fun load(context: Context, url: String?, view: ImageView, defaultWidth: Int? = null) {
        ImageUrlUtils.transformLink(url, view, defaultWidth)
            .let { transformedUrl ->
                createGlide(context)?.load(transformedUrl)
                    ?.placeholder(R.color.black)
                    ?.apply(requestOptions)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(view)
            }
    }

    /**
     * If checkError is set, a failed load shows the channel-without-logo drawable; otherwise it
     * shows the placeholder colour.
     */
    fun loadWithTransparent(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        @ColorRes placeholder: Int = R.color.transparent,
        checkError: Boolean = false
    ) {
        ImageUrlUtils.transformLink(url, view, defaultWidth)
            .let { transformedUrl ->
                createGlide(context)?.load(transformedUrl)
                    ?.error(
                        if (checkError) {
                            R.drawable.ic_channel_without_logo
                        } else {
                            placeholder
                        }
                    )
                    ?.placeholder(placeholder)
                    ?.apply(requestOptions)
                    ?.also {
                        // Cross-fade only when the placeholder is transparent
                        if (placeholder == R.color.transparent) {
                            it.transition(DrawableTransitionOptions.withCrossFade())
                        }
                    }
                    ?.into(view)
            }
    }

    /**
     * Loads a live-TV link image and reports the result to the caller through errorCallback or
     * successCallback.
     */
    fun loadWithTransparentLinkLiveTv(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        errorCallback: () -> Unit = {},
        successCallback: () -> Unit = {}
    ) {
        ImageUrlUtils.transformLink(url, view, defaultWidth)
            .let { transformedUrl ->
                createGlide(context)?.load(transformedUrl)
                    ?.listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            errorCallback()
                            // Returning false leaves the failure to Glide's normal handling, so
                            // the callback only observes it.
                            return false
                        }
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            successCallback()
                            // False here also lets Glide set the image on the view as usual, after
                            // successCallback has run.
                            return false
                        }

                    })
                    ?.placeholder(R.drawable.ic_link_livetv_placeholder_background)
                    ?.apply(requestOptions)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(view)
            }
    }

    /**
     * Loads the URL as given, without transformLink, a placeholder or a transition.
     */
    fun loadIntoLogo(context: Context, url: String?, view: ImageView) {
        createGlide(context)?.load(url)
            ?.apply(requestOptions)
            ?.into(view)
    }

    /**
     * This overload loads a resource id rather than a URL and skips the shared cache options.
     */
    fun loadWithTransparent(context: Context, id: Int, view: ImageView) {
        createGlide(context)?.load(id)
            ?.placeholder(R.color.transparent)
            ?.into(view)
    }

    /**
     * Glide.with throws for some contexts, such as a destroyed activity. In that case the result
     * is null and the ?. chains in the callers load nothing.
     */
    private fun createGlide(context: Context) =
        try {
            Glide.with(context)
        } catch (ex: Exception) {
            null
        }
}
