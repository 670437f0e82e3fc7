/*
 * Single-method callback that is invoked when a trial button is clicked.
 */
package io.norvaza.core.interfaces

fun interface TrialButtonListener {
    fun onTrialButtonClick()
}
