/*
 * Starts two independent coroutines in the given scope: one copies intent extras into the player
 * and media view models, the other forwards the view lifecycle's resumed state to the player view
 * model. The player view model is added as a lifecycle observer on every run.
 */
package io.norvaza.phonesportplayer.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SportPlayerInitViewModelsBlock(
    private val fragment: SportPlayerFragment
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        p1.launch {
            with(fragment) {
                playerViewModel.let {
                    it.mExtraVlcOptions = intent.extras?.getString(SPORT_EXTRA_VLC_OPTIONS)
                    lifecycle.addObserver(it)
                    // The intentPrepared flag applies media-service setup and the seekable,
                    // pausable and live flags only once per view model. Missing extras default to
                    // seekable and pausable true and live false.
                    if (!it.intentPrepared) {
                        it.initMediaService(intent.extras?.getParcelable(EXTRA_SPORT_SERVICE_CONNECTION))
                        it.isSeekable = intent.getBooleanExtra(VideoUtils.EXTRA_SEEKABLE, true)
                        it.isPausable = intent.getBooleanExtra(VideoUtils.EXTRA_PAUSABLE, true)
                        it.isLive = intent.getBooleanExtra(VideoUtils.EXTRA_IS_LIVE, false)
                        it.intentPrepared = true
                    }
                }
                mediaViewModel.let {
                    // Both extras are cast with as to nullable types, so an absent extra gives
                    // null, but a value of another type throws ClassCastException.
                    it.currentMediaItem = intent.extras?.get(VideoUtils.EXTRA_MEDIA_ITEM) as MediaItemEntity?
                    it.prepareTrack(intent.extras?.get(VideoUtils.EXTRA_SPORT_ENTITY) as SportEntity?)
                }
            }
        }

        p1.launch {
            with(fragment) {
                // The collect call suspends for as long as the flow emits, which is why it has its
                // own launch.
                viewLifecycleOwner.isResumed().collect { playerViewModel.onIsResumed(it) }
            }
        }
    }
}
