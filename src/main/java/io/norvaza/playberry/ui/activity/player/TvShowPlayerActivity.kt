/*
 * Starts playback of one TV show episode in either the EXO or the VLC player fragment. An intent
 * from createIntent carries either show coordinates, with the whole show held in a companion
 * buffer, or a single episode. handleData reads that intent and either plays straight from the
 * buffered show when offline or loads the show through MediaTvShowViewModel. onDataReady then
 * picks the player. Volume key presses reset the episode counter of whichever player fragment is
 * on top.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.playberry.ui.fragment.player.exo.AbsVideoPlayerFragment
import io.norvaza.playberry.ui.fragment.player.exo.TvShowVideoPlayerFragment
import io.norvaza.playberry.ui.fragment.player.vlc.AbsVLCPlayerFragment
import io.norvaza.playberry.ui.fragment.player.vlc.TvShowVlcPlayerFragment

class TvShowPlayerActivity : AbsPlayerActivity() {
    companion object {
        // Show handed over to the next activity instance; only its coordinates travel in the intent
        private var tvShowBuffer: TvShow? = null

        fun createIntent(context: Context, tvShow: TvShow, coordinates: TvShow.Coordinates, mobileDataPermissionGranted: Boolean = false): Intent {
            // The show is held statically, so a second call before the activity reads it replaces
            // the first. handleData throws if it finds the buffer empty.
            tvShowBuffer = tvShow

            return Intent(context, TvShowPlayerActivity::class.java).apply {
                putExtra("MOBILE_DATA_PERMISSION", mobileDataPermissionGranted)
                putExtra("DATA_EXTRA", coordinates)
            }
        }

        /**
         * No buffer is set on this path. The activity loads the show through the view model with
         * fetch set to true.
         */
        fun createIntent(context: Context, episode: TvShow.Episode, mobileDataPermissionGranted: Boolean = false): Intent =
                Intent(context, TvShowPlayerActivity::class.java).apply {
                    putExtra("MOBILE_DATA_PERMISSION", mobileDataPermissionGranted)
                    putExtra("DATA_EXTRA", episode)
                }
    }

    private val viewModel: MediaTvShowViewModel by viewModels(factoryProducer = { appViewModelFactory })

    override fun handleData(intent: Intent) {
            when (val data = intent.getSerializableExtra("DATA_EXTRA")) {
            is TvShow.Coordinates -> {
                // The buffer is cleared right after reading so a later coordinates intent cannot
                // pick up a stale show.
                val buffer = requireNotNull(tvShowBuffer) { "Buffer should not be null!" }
                tvShowBuffer = null

                // If the coordinates match no episode in the show, the activity closes.
                buffer.episodeAt(data)?.let { episode ->
                    if (!NetworkUtils.isConnected(this)) {
                        // Offline, playback still goes ahead from the buffered show. The
                        // connection alert appears only when the episode has not been downloaded.
                        if (!episode.isDownloaded) {
                            errorDialog?.showDataErrorAlert(this@TvShowPlayerActivity, DataErrorType.ConnectionError)
                        }
                        onDataReady(buffer, episode)
                    } else {
                        // Online, the episode is resolved through the view model with fetch set to
                        // false.
                        initViewModel(episode, false)
                    }
                } ?: finish()
            }

            is TvShow.Episode -> {
                initViewModel(data, true)
            }
        }
    }
    /**
     * startTracking lets the framework report a long press for volume keys. This handler and
     * onKeyDown both reset the counter, so one press resets it twice.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            event?.keyCode == KeyEvent.KEYCODE_VOLUME_UP){

            supportFragmentManager.fragments.lastOrNull()?.apply {
                when (this) {
                    is AbsVideoPlayerFragment ->
                        AbsVideoPlayerFragment.episodesCounter = 0
                    is AbsVLCPlayerFragment ->
                        AbsVLCPlayerFragment.episodesCounter = 0
                }
            }
            event.startTracking()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ||
            keyCode == KeyEvent.KEYCODE_VOLUME_UP) {

            supportFragmentManager.fragments.lastOrNull()?.apply {
                when (this) {
                    is AbsVideoPlayerFragment ->
                        AbsVideoPlayerFragment.episodesCounter = 0
                    is AbsVLCPlayerFragment ->
                        AbsVLCPlayerFragment.episodesCounter = 0
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initViewModel(episode: TvShow.Episode, fetch: Boolean) {
        viewModel.apply {
            // Each emitted show is searched by the episode's season and episode numbers. A match
            // starts playback and returns early; no match finishes the activity.
            tvShowLiveData.handle(this@TvShowPlayerActivity, Observer {
                it.episodeAt(episode.seasonNumber, episode.episodeNumber)
                        ?.let { found -> onDataReady(it, found); return@Observer }

                finish()
            })
            updateWithTvShow(episode, fetch)
        }
    }


    private fun onDataReady(data: TvShow, episode: TvShow.Episode) {
        setupFragment(
                when (
                    episode.mediaType?.let {
                        when (it) {
                            MediaType.AVI -> PlayerType.VLC
                            MediaType.TS -> PlayerType.EXO

                            else -> settingsViewModel.vodPlayerType
                        }
                    } ?: settingsViewModel.vodPlayerType) {

                    PlayerType.EXO -> TvShowVideoPlayerFragment.create(data, episode.coordinates)
                    PlayerType.VLC -> TvShowVlcPlayerFragment.create(data, episode.coordinates)
                }
        )
    }
}
