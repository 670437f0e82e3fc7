/*
 * Turns a timer choice index into a view model call and re-enables touch in both branches.
 */
package io.norvaza.phoneliveplayer.ui

import io.norvaza.data.entity.Time

class TimerOptionSelected(private val fragment: LivePlayerFragment, private val timerOptions: List<Time>) : (Int) -> Unit{
    /**
     * -1 cancels the timer; any other index, for example 0, sets timerOptions[0] and must lie
     * within the list's bounds.
     */
    override fun invoke(timerOption: Int) = if (timerOption==-1){
        fragment.enableTouchListener()
        fragment.playerViewModel.cancelTimer()
    }else{
        fragment.enableTouchListener()
        fragment.playerViewModel.setTimer(timerOptions[timerOption])
    }
}
