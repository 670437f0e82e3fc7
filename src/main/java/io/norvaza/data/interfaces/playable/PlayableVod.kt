/*
 * Tracks a progress position against the duration; the derived flags compare the
 * progress-to-duration ratio with finishedThreshold.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.enumes.MediaType
import kotlin.math.max
import kotlin.math.min

interface PlayableVod : Playable {
    var progress: Long
    val duration: Long
    val duration_2: Long get() = duration
    val mediaType: MediaType
    val finishedThreshold: Float

    /**
     * Progress must exceed the cutoff of 30000; reaching it exactly is not enough.
     */
    val progressIsShowing: Boolean
        get() = progress > Playable.MINIMUM_TIME_PROGRESS_VISIBILITY

    /**
     * A 0..1 ratio rather than a percentage: 45000 of 90000 gives 0.5.
     */
    val progressPercentage: Float?
        get() = try {
            if (duration == 0L) null else progress.toFloat() / duration
        } catch (e: Exception) {
            null
        }

    /**
     * The ratio must be strictly above the threshold, so 90000 of 100000 with a threshold of 0.9
     * is not finished.
     */
    val isFinished: Boolean
        get() = try {
            duration != 0L && progress.toFloat() / duration > finishedThreshold
        } catch (e: Exception) {
            false
        }

    fun isFinishedInt(): Int = try {
        if (duration != 0L && progress.toFloat() / duration > finishedThreshold) 1 else 0
    } catch (e: Exception) {
        0
    }

    /**
     * Clamps progress into 0..duration, so -500 becomes 0.
     */
    fun updatePlaybackTime(playbackTime: Long) {
        progress = max(
            min(playbackTime, duration),
            0L
        )
    }
}
