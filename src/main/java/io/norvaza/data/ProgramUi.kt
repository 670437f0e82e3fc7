/*
 * Holds one TV program for display, along with progress values taken from the clock. Those values
 * are computed once at construction and do not advance afterwards.
 */
package io.norvaza.data

import io.norvaza.data.interfaces.ProgramInfoUiHolder
import java.util.Calendar
import java.util.Date

data class ProgramUi(
	override val id: String,
	override val liveTvTitle: String,
	override val imageUrl: String?,
	override val programTitle: String?,
	override val programDescription: String?,
	override val startTime: Date?,
	override val stopTime: Date?,
	override val isLive: Boolean,
	val reminderId: String?,
	var expanded: Boolean = false
) : ProgramInfoUiHolder {

	/**
	 * Milliseconds until stopTime, clamped to zero; a missing stopTime also gives zero.
	 */
	val leftTime = calculateLeftTime()

	val leftTimeInPercent = calculateLeftTimeInPercent()

	private fun getCurrentTimeInMilliseconds(): Long {
		return Calendar.getInstance().time.time
	}

	override val isReminder: Boolean
		get() = reminderId != null

	private fun calculateLeftTime(): Long {
		val left = (stopTime?.time ?: 0) - getCurrentTimeInMilliseconds()
		return if (left >= 0) left else 0
	}

	/**
	 * With a start of 10:00, a stop of 11:00 and now at 10:15, this gives 45/60*100 = 75. After
	 * the stop it returns 0, and before the start it is capped at 100.
	 */
	private fun calculateLeftTimeInPercent(): Float {
		return if (startTime != null && stopTime != null) {

			if (getCurrentTimeInMilliseconds() > stopTime.time)
				0f
			else
				(((stopTime.time - getCurrentTimeInMilliseconds()) / (stopTime.time - startTime.time).toFloat()) * 100).coerceAtMost(100f)
		} else 0f
	}

	companion object {
		const val DEFAULT_IMAGE = "https://media.streaming.example/live_tv_default_logo.png"
		const val DEFAULT_DESCRIPTION = "No Info"
		const val DEFAULT_DESCRIPTION_EMPTY = ""
	}
}
