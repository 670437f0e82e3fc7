package io.norvaza.phonecoreui.model

import android.graphics.drawable.Drawable

/**
 * Represents a dropdown item
 */
data class DropdownItem(
    val text: String,
    val leftDrawable: Drawable? = null,
    val isUnavailable: Boolean = false,
)
