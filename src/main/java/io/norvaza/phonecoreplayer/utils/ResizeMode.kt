/*
 * Lists the video scaling modes available to the player view.
 */
package io.norvaza.phonecoreplayer.utils

enum class ResizeMode {
    ZOOM, FILL, FIXED_WIDTH, DEFAULT
}
