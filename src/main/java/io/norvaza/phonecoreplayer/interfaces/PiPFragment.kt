/*
 * Callbacks for picture-in-picture mode changes and integer-coded PiP button clicks.
 */
package io.norvaza.phonecoreplayer.interfaces

interface PiPFragment {
    fun onPiPModeChanged(isInPiPMode: Boolean)
    fun onPiPButtonClick(pipAction: Int)
}
