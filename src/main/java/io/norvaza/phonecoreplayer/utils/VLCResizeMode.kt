/*
 * Lists the scaling and aspect modes of the VLC player.
 */
package io.norvaza.phonecoreplayer.utils

enum class VLCResizeMode {
    ZOOM, FILL, FOUR_BY_THREE, SIXTEEN_BY_NINE, DEFAULT
}
