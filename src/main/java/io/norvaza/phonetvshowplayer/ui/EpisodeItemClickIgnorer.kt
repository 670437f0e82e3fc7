/*
 * Callback that takes an activity and does nothing with it.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

object EpisodeItemClickIgnorer : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) {
    }
}
