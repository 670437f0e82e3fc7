/*
 * Pairs a timer state with its time value.
 */
package io.norvaza.phonecoreplayer.utils

import io.norvaza.data.entity.Time

data class VLCTimerState(val state: TimerState, val time: Time)
