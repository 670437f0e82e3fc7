/*
 * Holds the live TV details screen state. Every field defaults to empty or null.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.error.DataErrorType
import io.norvaza.data.ProgramUi
import io.norvaza.data.entity.livetv.LiveTv
import kotlin.random.Random

data class DetailsLiveTvFlowState(
    val liveTv: LiveTv? = null,
    val programs: List<ProgramUi>? = null,
    val isLoading: Boolean = false,
    val isFirstReminder: Boolean = false,
    val error: DataErrorType? = null,
    val iconMessage: Int? = null,
    val message: Int? = null,
    val topBarTitle: String = ""
) {
    /**
     * Each instance differs from every other, even from itself, and hashCode is random. A
     * StateFlow therefore treats every assigned value as a new one.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }

    override fun hashCode(): Int {
        return Random.nextInt()
    }
}
