/*
 * Holds the label and optional leading drawable for one dropdown entry.
 */
package io.norvaza.playberry.entity

import android.graphics.drawable.Drawable

data class DropdownItem(val text: String, val leftDrawable: Drawable? = null)
