/*
 * Opens a live TV channel list at a chosen index and plays it in the Exo or VLC fragment, picked
 * from the live TV player setting. The channel list reaches the activity through a static buffer
 * filled by createIntent, while the intent carries only the index and flags. When an update is
 * requested, the current channel is refreshed through the view model before the fragment is built.
 * Errors offer a retry that asks for the same channel again.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.setAll
import io.norvaza.core.viewmodel.media.MediaLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.enumes.PlayerType
import io.norvaza.playberry.ui.fragment.base.AbsFragment
import io.norvaza.playberry.ui.fragment.player.exo.LiveTvVideoPlayerFragment
import io.norvaza.playberry.ui.fragment.player.vlc.LiveTvVlcPlayerFragment

class LiveTvPlayerActivity : AbsPlayerActivity() {

    private val viewModelLazy = viewModels<MediaLiveTvViewModel> { appViewModelFactory }

    private var counter = 0

    private var isLinkPlayer = false
    private var liveTv: LiveTv? = null

    override fun handleData(intent: Intent) {
        // Uses index 0 when the extra is missing.
        val index = intent.getIntExtra(DATA_EXTRA, 0)
        val data = LiveTvPlayObject(liveTvBuffer.orEmpty(), index)
        liveTv = data.getCurrentItem()
        // The buffer is read once and cleared. A later intent that does not come from a fresh
        // createIntent therefore gets an empty list.
        liveTvBuffer = null
        // The exception is caught by handleIntent, which logs it and finishes the activity.
        if (!data.isValid()) throw IllegalArgumentException("Incorrect play index")
        val updateData = intent.getBooleanExtra(UPDATE_EXTRA, true)

        isLinkPlayer = intent.getBooleanExtra(IS_LINK_PLAYER_EXTRA, false)

        if (updateData) {
            viewModel.run {
                // Old observers are removed first, so a new intent does not add a second callback
                // that builds the fragment twice.
                itemLiveData.removeObservers(this@LiveTvPlayerActivity)
                itemLiveData.handle(this@LiveTvPlayerActivity, Observer {
                    val items = data.liveTvs.toMutableList()
                    // The refreshed channel replaces only the entry at the current index in a copy
                    // of the list. For example, with three channels and index 1, the items stay at
                    // 0 and 2 and the updated one goes in at 1.
                    items[data.index] = it
                    onDataReady(data.copy(liveTvs = items), updateData)
                })
                update(data.getCurrentItem())
            }
        } else {
            onDataReady(data, updateData)
        }
    }

    override fun handleError(error: DataErrorType) {
        // A lost network takes priority over the error type. Closing the dialog does not finish
        // the activity by default; the dismiss callback closes it instead.
        if (NetworkUtils.isNetworkError(this)) {
            errorDialog?.showDataErrorAlert(
                this, DataErrorType.ConnectionError,
                isFinishActivityOnDismissAlert = false,
                retryCallback = {
                    liveTv?.apply(viewModel::update)
                    counter++
                }, dismissCallback = { finish() }
            )
        } else if (error is DataErrorType.ApiError) {
            errorDialog?.showDataErrorAlert(
                this, error,
                retryCallback = {
                    liveTv?.apply(viewModel::update)
                    counter++
                }, dismissCallback = { finish() }
            )
        } else {
            super.handleError(error)
        }
    }

    private fun onDataReady(data: LiveTvPlayObject, updateData: Boolean) {
        val playerType = settingsViewModel.liveTvPlayerType
        // Link playback always uses the Exo player, whatever the setting says
        val fragment: AbsFragment = when {
            playerType == PlayerType.EXO || isLinkPlayer -> LiveTvVideoPlayerFragment.create(
                data, updateData,
                isLinkPlayer
            )

            // Reached only for VLC when the link flag is off, because the branch above already
            // takes link playback.
            playerType == PlayerType.VLC -> LiveTvVlcPlayerFragment.create(data, updateData)
            else -> throw IllegalArgumentException("Wrong playerType. TYPE:$playerType.")
        }
        setupFragment(fragment)
    }

    /**
     * Replaces the current player with the VLC fragment, whatever the setting says.
     */
    fun changeToVlc(data: LiveTvPlayObject, updateData: Boolean) {
        setupFragment(LiveTvVlcPlayerFragment.create(data, updateData))
    }

    private val viewModel get() = viewModelLazy.value

    companion object {

        private const val UPDATE_EXTRA = "UPDATE_EXTRA"
        private const val IS_LINK_PLAYER_EXTRA = "IS_LINK_PLAYER_EXTRA"
        // Channel list handed over to the started activity; only the index travels in the intent
        private var liveTvBuffer: List<LiveTv>? = null

        fun createIntent(
            context: Context,
            playObject: LiveTvPlayObject,
            update: Boolean,
            mobileDataPermissionGranted: Boolean = false,
            isLinkPlayer: Boolean = false
        ): Intent {
            val intent = Intent(context, LiveTvPlayerActivity::class.java)
            intent.putExtra(IS_LINK_PLAYER_EXTRA, isLinkPlayer)
            intent.putExtra(MOBILE_DATA_PERMISSION, mobileDataPermissionGranted)
            intent.putExtra(DATA_EXTRA, playObject.index)
            intent.putExtra(UPDATE_EXTRA, update)
            // Program descriptions are dropped from the buffered channels
            liveTvBuffer = playObject.liveTvs
                .onEach { liveTv ->
                    liveTv.programs.map {
                        LiveTv.Program(
                            title = it?.title,
                            description = null,
                            start = it?.start,
                            stop = it?.stop
                        )
                    }.apply { liveTv.programs.setAll(this) }
                }
            return intent
        }
    }
}
