/*
 * Serializable pair of optional branding color and logo; either may be null.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class BrandingInfo(
    val color: Int?,
    val logo: String?
) : Serializable {

    companion object {
        private const val serialVersionUID = 9696L
    }

}
