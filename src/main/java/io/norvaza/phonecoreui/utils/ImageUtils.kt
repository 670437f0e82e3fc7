/*
 * Loads images into ImageView and Bitmap targets through Glide. Most entry points first pass the
 * URL through the ImageUrlUtils link transform, together with the view and an optional default
 * width. They then build a request from a shared disk-cache option set, a placeholder and usually
 * a crossfade. Every ImageView loader gets its request manager from createGlide, so a failing
 * Glide.with just skips the load; loadImage calls Glide directly instead.
 */
package io.norvaza.phonecoreui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.phonecoreui.R

object ImageUtils {

    /**
     * Used by every loader except the resource-id overload and loadImage; AUTOMATIC lets Glide
     * choose what to cache on disk for each data source.
     */
    private val requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    fun load(context: Context, url: String?, view: ImageView, defaultWidth: Int? = null) {
        val transformedUrl = ImageUrlUtils.transformLink(url, view, defaultWidth)

        // The black placeholder is followed by a crossfade, and each ?. call ends the chain when
        // createGlide returns null.
        createGlide(context)
            ?.load(transformedUrl)
            ?.placeholder(R.color.black)
            ?.apply(requestOptions)
            ?.transition(DrawableTransitionOptions.withCrossFade())
            ?.into(view)
    }

    fun loadWithTransparent(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        placeholder: Int = R.color.transparent,
        errorDrawable: Int = R.drawable.ic_channel_without_logo,
        checkError: Boolean = false,
        transformLink: Boolean = true
    ) {
        // With transformLink false, the caller's URL, null included, goes to Glide unchanged.
        val transformedUrl =
            if (transformLink) ImageUrlUtils.transformLink(url, view, defaultWidth) else url

        createGlide(context)?.run {
            load(transformedUrl)
                .error(if (checkError) errorDrawable else placeholder)
                .placeholder(placeholder)
                .apply {
                    apply(requestOptions)
                    // The crossfade is used only from the transparent placeholder; any other
                    // placeholder switches to the image without a fade.
                    if (placeholder == R.color.transparent)
                        transition(DrawableTransitionOptions.withCrossFade())
                }.into(view)
        }
    }

    /**
     * Builds the same request as loadWithTransparent; only the link transform differs, using
     * transformLinkNew.
     */
    fun loadWithTransparentNew(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        placeholder: Int = R.color.transparent,
        errorDrawable: Int = R.drawable.ic_channel_without_logo,
        checkError: Boolean = false,
        transformLink: Boolean = true
    ) {
        val transformedUrl = if (transformLink) ImageUrlUtils.transformLinkNew(
            url,
            view,
            defaultWidth
        ) else url

        createGlide(context)?.run {
            load(transformedUrl)
                .error(if (checkError) errorDrawable else placeholder)
                .placeholder(placeholder)
                .apply {
                    apply(requestOptions)
                    if (placeholder == R.color.transparent)
                        transition(DrawableTransitionOptions.withCrossFade())
                }.into(view)
        }
    }

    /**
     * Loads the URL untransformed, with no placeholder or transition.
     */
    fun loadIntoLogo(context: Context, url: String?, view: ImageView) {
        createGlide(context)
            ?.load(url)
            ?.apply(requestOptions)
            ?.into(view)
    }

    /**
     * Loads a resource id rather than a URL, so neither the link transform nor the shared cache
     * options apply.
     */
    fun loadWithTransparent(context: Context, id: Int, view: ImageView) {
        createGlide(context)
            ?.load(id)
            ?.placeholder(R.color.transparent)
            ?.into(view)
    }

    fun loadWithTransparentLinkLiveTv(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        errorCallback: () -> Unit = {},
        successCallback: () -> Unit = {}
    ) {
        val transformedUrl = ImageUrlUtils.transformLink(url, view, defaultWidth)

        createGlide(context)
            ?.load(transformedUrl)
            ?.apply {
                // The callbacks run from Glide's listener, and returning false in both lets Glide
                // still deliver the error or the image to the view as usual.
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        errorCallback()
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
                        return false
                    }
                })
                placeholder(R.drawable.ic_link_livetv_placeholder_background)
                apply(requestOptions)
                transition(DrawableTransitionOptions.withCrossFade())
            }
            ?.into(view)
    }

    fun loadOnce(
        context: Context,
        url: String?,
        view: ImageView,
        defaultWidth: Int? = null,
        placeholder: Int = R.color.transparent,
        errorDrawable: Int = R.color.transparent,
        checkError: Boolean = false
    ) {
        // Any drawable already in the view, including a placeholder left by an earlier request,
        // makes this a no-op, so repeated binds load at most once until the view is cleared;
        // unlike loadWithTransparent, errors fall back to transparent by default.
        if (view.drawable != null) return

        loadWithTransparent(
            context,
            url,
            view,
            defaultWidth,
            placeholder,
            errorDrawable,
            checkError
        )
    }

    /**
     * Hands the decoded Bitmap to the callback instead of a view; Glide.with is called directly,
     * so its exceptions reach the caller, and no cache options or link transform are used.
     */
    fun loadImage(context: Context, url: String, onResourceReadyAction: (Bitmap) -> Unit) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    onResourceReadyAction(resource)
                }

                // The target keeps no reference to the bitmap, so there is nothing to drop here.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Not implemented.
                }
            })
    }

    /**
     * Any exception from Glide.with becomes null, which every ImageView loader treats as a reason
     * to skip the request.
     */
    private fun createGlide(context: Context): RequestManager? = try {
        Glide.with(context)
    } catch (e: Exception) {
        null
    }
}
