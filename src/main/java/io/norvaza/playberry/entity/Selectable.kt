/*
 * Wraps an identifiable with mutable selection-mode and selected flags.
 */
package io.norvaza.playberry.entity

import io.norvaza.data.interfaces.Identifiable

data class Selectable(
    val identifiable: Identifiable,
    var selectableMode: Boolean = false,
    var isSelected: Boolean = false,
){
    /**
     * Keeps both current flags while swapping the wrapped identifiable.
     */
    fun getWithNewIdentifiable(identifiable: Identifiable): Selectable{
        return Selectable(identifiable, selectableMode, isSelected)
    }
}
