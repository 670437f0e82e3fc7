/*
 * Lists the layout variants: a general one, plus ones for replay, play and pause states.
 */
package io.norvaza.phonecoreplayer.utils

enum class LayoutPurpose {
    GENERAL,
    REPLAY,
    PLAY,
    PAUSE,
}
