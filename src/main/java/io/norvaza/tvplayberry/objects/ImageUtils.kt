package io.norvaza.tvplayberry.objects

import android.content.Context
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
import com.bumptech.glide.request.target.Target
import io.norvaza.core.utils.ImageUrlUtils
import io.norvaza.tvplayberry.R

/**
 * Utility object for configuring Glide library
 */
object ImageUtils {

    /**
     * Shared by the loads below that apply it. AUTOMATIC lets Glide choose the disk caching for
     * each source.
     */
    val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

    /**
     * Loads image to the given view from given image url
     *
     * @param context Activity or application context for initializing Glide
     * @param url Image link
     * @param view The given image view to load image at
     * @param placeholder Placeholder image in case Glide fails to load the image or during loading
     */
    fun load(context: Context,
             url: String?,
             view: ImageView,
             placeholder: Int? = R.color.black,
             defaultWidth: Int? = null) {
        val link = ImageUrlUtils.transformLink(url, view, defaultWidth)
        // createGlide gives null when Glide cannot be created for this context, so the whole chain
        // is skipped and the view is left unchanged.
        createGlide(context)
                ?.load(link)
                ?.also { requestBuilder ->
                    placeholder?.let { requestBuilder.placeholder(it) }
                }
                ?.apply(requestOptions)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(view)
    }

    /**
     * Loads image to the given view from given image resource id
     *
     * @param context Activity or application context for initializing Glide
     * @param imageId Image resource id
     * @param view The given image view to load image at
     * @param placeholder Placeholder image in case Glide fails to load the image or during loading
     */
    fun load(context: Context,
             imageId: Int,
             view: ImageView,
             placeholder: Int? = R.color.black) {
        createGlide(context)
                ?.load(imageId)
                ?.also { requestBuilder ->
                    placeholder?.let { requestBuilder.placeholder(it) }
                }
                ?.apply(requestOptions)
                ?.transition(DrawableTransitionOptions.withCrossFade())
                ?.into(view)
    }

    /**
     * Loads imaged from given url without setting any placeholder
     *
     * @param context Activity or application context for initializing Glide
     * @param url Image link
     * @param view The given image view to load image at
     */
    fun loadWithoutPlaceholder(context: Context,
                               url: String?,
                               view: ImageView,
                               defaultWidth: Int? = null) {
        // A null placeholder skips the placeholder call, so no placeholder is set on the request.
        load(context, url, view, null, defaultWidth)
    }

    /**
     * Loads images from given url with transparent placeholder.
     *
     * @param context Activity or application context for initializing Glide
     * @param url Image link
     * @param view The given image view to load image at
     */
    fun loadWithTransparent(context: Context,
                            url: String?,
                            view: ImageView,
                            defaultWidth: Int? = null) {
        load(context, url, view, R.color.transparent, defaultWidth)
    }

    fun loadWithTransparentLinkLiveTv(context: Context,
                                      url: String?,
                                      view: ImageView,
                                      defaultWidth: Int? = null,
                                      placeholder: Int = R.color.transparent,
                                      checkError: Boolean = false,
                                      errorCallback: () -> Unit = {},
                                      successCallback: () -> Unit = {}) {

        val link = ImageUrlUtils.transformLink(url, view, defaultWidth)
        createGlide(context)?.load(link)?.also {
            // The placeholder parameter only sets the error image. When checkError is true it is
            // ignored and the live TV background is used instead.
            it.error(if (checkError) R.drawable.ic_link_livetv_placeholder_background else placeholder)
            it.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    errorCallback()
                    // Returning false lets Glide go on with its own failure handling, so the error
                    // drawable is still shown. The callback only notifies.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    successCallback()
                    // Returning false lets Glide still set the image and run the cross-fade.
                    return false
                }

            })
            // The loading placeholder is always this background, whatever placeholder was passed.
            it.placeholder(R.drawable.ic_link_livetv_placeholder_background)
        }?.apply(requestOptions)?.transition(DrawableTransitionOptions.withCrossFade())?.into(view)
    }

    fun loadIntoLogo(context: Context, url: String?, view: ImageView) {
        // No placeholder and no cross-fade. The raw url is loaded without transformLink.
        createGlide(context)?.load(url)?.apply(requestOptions)?.into(view)
    }

    fun loadWithTransparent(context: Context, id: Int, view: ImageView) {
        // requestOptions is not applied here, so Glide's default disk caching is used, with no
        // transition.
        createGlide(context)?.load(id)?.also {
            it.placeholder(R.color.transparent)
        }?.into(view)
    }

    /**
     * Glide.with can throw, for example for a destroyed activity. Callers treat null as "skip this
     * load".
     */
    private fun createGlide(context: Context): RequestManager? {
        return try {
            Glide.with(context)
        } catch (e: Exception) {
            null
        }
    }

}
