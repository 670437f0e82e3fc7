/*
 * Applies a data-usage reaction to the fragment. The permission flag is true only for
 * ALLOW_MOBILE_DATA; that answer and USING_WIFI both continue through onProceed. CANCEL, OK and
 * GOTO_SETTINGS all clear shouldStartService and pause the fragment and the player, then CANCEL
 * finishes the activity, OK shows the loader, and GOTO_SETTINGS opens settings when the activity
 * is an AbsPlayerActivity.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import androidx.fragment.app.FragmentActivity

import io.norvaza.playberry.ui.activity.player.AbsPlayerActivity
import io.norvaza.playberry.utils.objects.DataUsageUtils

class ReactionHandler(
        private val activity: FragmentActivity,
        private val fragment: AbsVideoPlayerFragment,
        private val onProceed: () -> Unit
) : (DataUsageUtils.ReactionType) -> Unit {
    override fun invoke(reactionType: DataUsageUtils.ReactionType) {
        // USING_WIFI also leaves this flag false, so continuing on Wi-Fi is not a mobile-data
        // grant.
        fragment.mobileDataPermissionGranted = reactionType == DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA

        when (reactionType) {
            DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA -> {
                onProceed.invoke()
            }
            DataUsageUtils.ReactionType.USING_WIFI -> {
                onProceed.invoke()
            }
            DataUsageUtils.ReactionType.CANCEL -> {
                // CANCEL finishes the activity, so unlike OK and GOTO_SETTINGS it sets no reload
                // on resume.
                fragment.shouldStartService = false
                fragment.onPause()
                fragment.playerViewModel.pause()
                activity.finish()
            }
            DataUsageUtils.ReactionType.OK -> {
                fragment.toggleLoader(true)
                fragment.shouldStartService = false
                fragment.onPause()
                fragment.playerViewModel.pause()
                fragment.shouldReloadOnResume = true
            }
            DataUsageUtils.ReactionType.GOTO_SETTINGS -> {
                fragment.shouldStartService = false
                fragment.onPause()
                fragment.playerViewModel.pause()
                fragment.shouldReloadOnResume = true
                (activity as? AbsPlayerActivity)?.gotoSettings()
            }
            else -> {}
        }
    }
}
