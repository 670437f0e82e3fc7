/*
 * Starts playback of one TV show episode from one of two intents. An Episode extra is passed to
 * the view model with fetching on. A Coordinates extra relies on a TvShow held in a static buffer
 * set by createIntent, which handleData reads and then clears. Once the view model delivers the
 * show, the episode is found again, the player engine is chosen from its media type, and the
 * matching fragment goes to setupFragment.
 */
package io.norvaza.tvplayberry.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.ui.fragment.player.exo.TvShowExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.TvShowVlcPlayerFragment
import io.norvaza.data.episodeAt

class TvShowPlayerActivity : AbsPlayerActivity() {
    private val viewModel by viewModels<MediaTvShowViewModel> { appViewModelFactory }

    override fun handleData(intent: Intent) {
        when (val data = intent.getSerializableExtra("DATA_EXTRA")) {
            is Coordinates -> {
                // The buffer is read once and cleared, so each Coordinates intent needs its own
                // createIntent call first, or this throws.
                val tvShow = requireNotNull(tvShowBuffer) { "Buffer should not be null!" }.also {
                    tvShowBuffer = null
                }

                // Coordinates that match no episode in the buffered show close the activity.
                val episode = tvShow.episodeAt(data) ?: run {
                    finish()
                    return
                }

                // Only this path checks the network. When offline it shows the error dialog and
                // returns without finishing, so nothing is loaded.
                if (!NetworkUtils.isConnected(this)) {
                    errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
                    return
                }

                val playFromBeginning = intent.getBooleanExtra("PLAY_FROM_BEGINNING", false)

                initViewModel(episode, false, playFromBeginning)
            }

            is Episode -> initViewModel(data, true, false)
        }
    }

    private fun initViewModel(episode: Episode, fetchEpisode: Boolean, playFromBeginning: Boolean) {
        viewModel.apply {
            tvShowLiveData.handle(this@TvShowPlayerActivity, Observer { tvShow ->
                val tvShowEpisode = tvShow.episodeAt(episode.seasonNumber, episode.episodeNumber) ?: run {
                    finish()
                    return@Observer
                }

                // Setting progress to zero on this episode before the fragment is built makes
                // playback restart.
                if (playFromBeginning) {
                    tvShowEpisode.progress = 0
                }

                onDataReady(tvShow, tvShowEpisode)
            }, loadingObserver = Observer { }) // loading state is ignored

            updateWithTvShow(episode, fetchEpisode)
        }
    }

    private fun onDataReady(data: TvShow, episode: Episode) {
        // AVI always plays in VLC and TS in Exo. Any other type uses the player chosen in
        // settings.
        val playerType = when (episode.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.vodPlayerType
        }

        val fragment = when (playerType) {
            PlayerType.EXO -> TvShowExoPlayerFragment.create(data, episode.coordinates)
            PlayerType.VLC -> TvShowVlcPlayerFragment.create(data, episode.coordinates)
        }

        setupFragment(fragment)
    }

    companion object {
        private var tvShowBuffer: TvShow? = null

        fun createIntent(context: Context, episode: Episode): Intent {
            return Intent(context, TvShowPlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", episode)
            }
        }

        fun createIntent(
            context: Context,
            tvShow: TvShow,
            coordinates: Coordinates,
            playFromBeginning: Boolean = false
        ): Intent {
            return Intent(context, TvShowPlayerActivity::class.java).apply {
                putExtra("DATA_EXTRA", coordinates)
                putExtra("PLAY_FROM_BEGINNING", playFromBeginning)

                // The show is stored when the intent is built, not when the activity starts. A
                // later call replaces it.
                this@Companion.tvShowBuffer = tvShow
            }
        }
    }
}
