/*
 * Builds a ColorStateList that gives one color to selected views and another color to all other
 * views.
 */
package io.norvaza.playberry.utils.objects

import android.content.res.ColorStateList

object DrawableUtils {
    fun getSelectedColor(selectedColor: Int, nonSelectedColor: Int): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )

        val colors = intArrayOf(selectedColor, nonSelectedColor)

        return ColorStateList(states, colors)
    }
}
