/*
 * Contract for showing and hiding the player's TV guide, animated or immediately.
 */
package io.norvaza.phoneliveplayer.ui

interface TvGuideController {

    fun showPlayerTvGuideWithAnimation()

    fun hidePlayerTvGuideWithAnimation()

    fun hidePlayerTvGuide()
}
