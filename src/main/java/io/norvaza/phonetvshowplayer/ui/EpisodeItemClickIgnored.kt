/*
 * A do-nothing handler that receives an activity and ignores it.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.phonecoreui.AbsActivity

object EpisodeItemClickIgnored : (AbsActivity) -> Unit {

    override fun invoke(activity: AbsActivity) = Unit
}
