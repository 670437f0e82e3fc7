/*
 * Enumerates the kinds of playback failure, plus a no-error value.
 */
package io.norvaza.phonecoreplayer.utils

enum class PlayerError {
    AVI_ERROR, CAST_ERROR, NETWORK, NO_ERROR,
    UNCHECKED_NETWORK, REGION, REMOTE, RENDERER,
    SOURCE, TIMEOUT, UNEXPECTED
}
