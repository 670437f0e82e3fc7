/*
 * Lists the states a playback timer can be in.
 */
package io.norvaza.phonecoreplayer.utils

enum class TimerState {
    FINISHED, TILL_THE_END, IN_PROGRESS, OFF
}
