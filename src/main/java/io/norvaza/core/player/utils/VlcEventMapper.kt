/*
 * Turns the integer event codes of the VLC player into readable names, so they can be logged or
 * compared as strings.
 */
package io.norvaza.core.player.utils

/**
 * Custom Vlc Player uses integer events. This helper maps them to String
 */
object VlcEventMapper {

    /**
     * A code not listed here maps to an empty string rather than throwing, so an empty result
     * means an unknown event.
     */
    fun getEventName(eventType: Int): String = when (eventType) {
        256 -> "MediaChanged"
        258 -> "Opening"
        259 -> "Buffering"
        260 -> "Playing"
        261 -> "Paused"
        265 -> "EndReached"
        266 -> "EncounteredError"
        273 -> "LengthChanged"
        267 -> "TimeChanged"
        268 -> "PositionChanged"
        269 -> "SeekableChanged"
        270 -> "PausableChanged"
        278 -> "ESSelected"
        276 -> "ESAdded"
        277 -> "ESDeleted"
        262 -> "Stopped"
        274 -> "Vout"
        else -> ""
    }
}
