/*
 * Adds live and reminder flags and an image to program info.
 */
package io.norvaza.data.interfaces

interface ProgramInfoUiHolder : ProgramInfoHolder, ImageHolder {
    val isLive: Boolean
    val isReminder: Boolean
}
