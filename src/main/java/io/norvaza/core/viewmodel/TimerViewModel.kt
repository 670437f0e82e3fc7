/*
 * Runs a countdown in whole units of a Time value and reports its progress as TimerState through
 * timerData. setTimer cancels any running countdown before starting a new one, so only one runs at
 * a time. cancelTimer stops it and posts OFF, and onCleared stops it when the view model is
 * discarded.
 */
package io.norvaza.core.viewmodel

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel

import io.norvaza.data.entity.Time

import javax.inject.Inject

import kotlin.math.roundToLong

class TimerViewModel @Inject constructor() : ViewModel() {

    private var countDownTimer: CountDownTimer? = null

    private val timerLiveData by lazy { MediatorLiveData<TimerState>() }
    val timerData: LiveData<TimerState> get() = timerLiveData

    fun setTimer(time: Time, isTillTheEnd: Boolean = false) {
        countDownTimer?.cancel()

        with(time) {
            // One unit in milliseconds. For example, 5 SECONDS gives 1000, so the total is 5000
            // ms.
            val delayInterval = timeUnit.toMillis(1)
            val delayInMS = duration * delayInterval

            // Ticks fire 10 ms short of one unit, so with seconds as the unit they come every 990
            // ms.
            countDownTimer = object : CountDownTimer(delayInMS, delayInterval - 10) {
                override fun onFinish() {
                    // In till-the-end mode every update, including this final one, reports
                    // TILL_THE_END. The finish state carries no time.
                    val state = if (isTillTheEnd) State.TILL_THE_END else State.FINISHED
                    timerLiveData.postValue(TimerState(state))
                }

                override fun onTick(millisUntilFinished: Long) {
                    val state = if (isTillTheEnd) State.TILL_THE_END else State.IN_PROGRESS
                    // Rounds to the nearest unit: 4990 ms left with a 1000 ms unit reports 5, not
                    // 4.
                    val remaining = (millisUntilFinished.toDouble() / delayInterval).roundToLong()
                    timerLiveData.postValue(TimerState(state, Time(remaining, timeUnit)))
                }
            }.apply { start() }
        }
    }

    fun cancelTimer() {
        countDownTimer?.cancel()
        countDownTimer = null

        timerLiveData.postValue(TimerState(State.OFF))
    }

    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    enum class State { FINISHED, IN_PROGRESS, TILL_THE_END, OFF }

    data class TimerState(val state: State, val time: Time? = null)
}
