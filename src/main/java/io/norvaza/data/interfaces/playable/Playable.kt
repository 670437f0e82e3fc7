/*
 * Anything with an optional media URL, plus the progress-visibility cutoff.
 */
package io.norvaza.data.interfaces.playable

interface Playable {
    val mediaUrl: String?

    companion object {
        const val MINIMUM_TIME_PROGRESS_VISIBILITY = 30000L
    }
}
