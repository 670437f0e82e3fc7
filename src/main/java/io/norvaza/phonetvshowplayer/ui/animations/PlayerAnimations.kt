/*
 * Slides the more-episodes top bar and panel in and out by their dimension-resource heights.
 * Showing blocks the player and, in a lambda given to the panel animation, swaps the controller
 * layout for the episodes layout. Hiding undoes both in a lambda given to the top bar animation.
 */
package io.norvaza.phonetvshowplayer.ui.animations

import android.view.View
import io.norvaza.core.utils.getDimensionFloat
import io.norvaza.phonecoreui.AbsFragment
import io.norvaza.phonetvshowplayer.R

/**
 * Hides both views without touching the player or the layouts, so it leaves their visibility and
 * touch state as they were.
 */
internal fun AbsFragment.forceHideMoreEpisodesComponents(
    moreEpisodesTopLayout: View?, moreEpisodes: View?
) {
    moreEpisodesTopLayout?.forceHideToTopByHeight(getDimensionFloat(R.dimen.subtitle_text_height))
    moreEpisodes?.forceHideToBottomByHeight(getDimensionFloat(R.dimen.more_episodes_height))
}

internal fun AbsFragment.showMoreEpisodesWithAnimation(
    playerView: View?,
    controllerLayout: View?, episodesLayout: View?, moreEpisodesTopLayout: View?, moreEpisodes: View?
) {
    // Block touches on the player while the episodes panel is shown
    playerView?.apply {
        // Returning true consumes every touch, so the player view gets none until hide sets a
        // listener that returns false.
        setOnTouchListener { _, _ -> true }
        isEnabled = false
    }
    moreEpisodesTopLayout?.animateShowFromTopByHeight(getDimensionFloat(R.dimen.subtitle_text_height))
    moreEpisodes?.
        animateShowFromBottomByHeight(getDimensionFloat(R.dimen.more_episodes_height), {
            controllerLayout?.visibility = View.GONE
            episodesLayout?.visibility = View.VISIBLE
        })
}

internal fun AbsFragment.hideMoreEpisodesWithAnimation(
    playerView: View?,
    controllerLayout: View?, episodesLayout: View?, moreEpisodesTopLayout: View?, moreEpisodes: View?
) {
    moreEpisodesTopLayout?.animateHideToTopByHeight(getDimensionFloat(R.dimen.subtitle_text_height), {}, {
        episodesLayout?.visibility = View.GONE
        controllerLayout?.visibility = View.VISIBLE
        playerView?.apply {
            setOnTouchListener { _, _ -> false }
            isEnabled = true
        }
    })
    moreEpisodes?.animateHideToBottomByHeight(getDimensionFloat(R.dimen.more_episodes_height))
}
