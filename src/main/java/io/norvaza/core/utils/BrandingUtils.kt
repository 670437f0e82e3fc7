package io.norvaza.core.utils

import android.content.Context

import io.norvaza.data.entity.BrandingInfo

/**
 * this is utils class for store color and logo URL
 * @param color - company theme color
 * @param logo - company logo image URL
 */

object BrandingUtils {
    @get:JvmName("color")
    var color: Int? = null
    @get:JvmName("logo")
    var logo: String? = null

    /** The function forms in which many screens read [color] and [logo]. */
    fun getColor(): Int? = color

    fun getLogo(): String? = logo

    /**
     * Both stay null until init; each call replaces both values.
     */
    fun init(info: BrandingInfo) {
        color = info.color
        logo = info.logo
    }
}

/**
 * The brand color when branding is set, else the theme's accent color
 */
val Context.brandColor: Int
    get() = getBrandColor()
