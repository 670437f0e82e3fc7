/*
 * Holds the player's TV guide panel state: the channel, its programs, a loading flag, the
 * first-reminder flag, an error, and message resource ids.
 */
package io.norvaza.phoneliveplayer.viewmodel

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import kotlin.random.Random

data class PlayerTvGuideFlowState(
    val liveTv: LiveTv? = null,
    val programs: List<ProgramUi>? = null,
    val isLoading: Boolean = false,
    val isFirstReminder: Boolean = false,
    val error: DataErrorType? = null,
    val iconMessage: Int? = null,
    val message: Int? = null,
) {
    // Every instance is treated as distinct from any other.
    override fun hashCode(): Int = Random.nextInt()

    /**
     * Returns false even when compared with itself, so any equality-based deduplication treats
     * every assignment as a change.
     */
    override fun equals(other: Any?): Boolean = false
}
