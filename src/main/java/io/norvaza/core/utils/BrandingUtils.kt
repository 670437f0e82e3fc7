package io.norvaza.core.utils

import android.content.Context

import io.norvaza.data.entity.BrandingInfo

/**
 * this is utils class for store color and logo URL
 * @param color - company theme color
 * @param logo - company logo image URL
 */

object BrandingUtils {
    var color: Int? = null
    var logo: String? = null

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
