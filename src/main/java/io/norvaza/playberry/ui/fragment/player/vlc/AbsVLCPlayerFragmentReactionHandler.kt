/*
 * Acts on the user's answer to the data usage prompt. Allowing mobile data and using Wi-Fi both
 * continue through onProceed. OK shows the loader and pauses playback. Cancel closes the activity.
 * Going to settings stops playback before opening settings.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import androidx.fragment.app.FragmentActivity
import io.norvaza.playberry.ui.activity.player.AbsPlayerActivity
import io.norvaza.playberry.utils.objects.DataUsageUtils

internal class AbsVLCPlayerFragmentReactionHandler(
        private val activity: FragmentActivity,
        private val fragment: AbsVLCPlayerFragment,
        private val onProceed: () -> Unit
) : (DataUsageUtils.ReactionType) -> Unit {
    override fun invoke(it: DataUsageUtils.ReactionType) {
        // This is set before the branch, so every answer other than allowing mobile data clears
        // the permission.
        fragment.mobileDataPermissionGranted = (it == DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA)
        when (it) {
            DataUsageUtils.ReactionType.ALLOW_MOBILE_DATA -> {
                onProceed()
            }

            DataUsageUtils.ReactionType.USING_WIFI -> {
                onProceed()
            }

            DataUsageUtils.ReactionType.OK -> {
                fragment.setLoader(true)

                // The fragment is marked to replay on resume before it is paused.
                fragment.shouldReplayOnResume = true
                fragment.onPause()
                fragment.playerViewModel.vlcPlayerManager.pause()
            }

            DataUsageUtils.ReactionType.CANCEL -> {
                activity.finish()
            }

            DataUsageUtils.ReactionType.GOTO_SETTINGS -> {
                fragment.shouldReplayOnResume = true
                fragment.onPause()
                fragment.playerViewModel.vlcPlayerManager.stop()
                (activity as? AbsPlayerActivity)?.gotoSettings()
            }

            else -> {}
        }
    }
}
