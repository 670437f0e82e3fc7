/*
 * Plays a Movie passed in the launching intent. handleData reads the movie, subscribes onDataReady
 * to the view model's item live data, and only then asks the view model to update the item.
 * Downloaded movies go through updateDownloaded with the current connectivity, and all others go
 * through update. When the item arrives, onDataReady picks a player from the media type, falling
 * back to the VOD player setting, and installs the matching fragment.
 */
package io.norvaza.playberry.ui.activity.player

import android.content.Context
import android.content.Intent

import androidx.activity.viewModels
import androidx.lifecycle.Observer

import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.playberry.ui.fragment.player.exo.MovieVideoPlayerFragment
import io.norvaza.playberry.ui.fragment.player.vlc.MovieVlcPlayerFragment

class MoviePlayerActivity: AbsPlayerActivity() {

    override fun handleData(intent: Intent) {
        // The cast throws if the extra is missing or is not a Movie, so the key must match the one
        // createIntent writes.
        val movie = intent.getSerializableExtra("DATA_EXTRA") as Movie
        val itemLiveData = viewModel.itemLiveData
        itemLiveData.handle(this, Observer(::onDataReady))
        if (movie.isDownloaded) {
            // Connectivity is checked once here, so a later network change does not update this
            // flag.
            val isOnline = !NetworkUtils.isNetworkError(this)
            viewModel.updateDownloaded(movie, isOnline)
        } else {
            viewModel.update(movie, false)
        }
    }

    private fun onDataReady(data: Movie) {
        // TS and AVI override the user setting, so an AVI movie always gets VLC, and other types
        // use getVodPlayerType.
        val playerType = when (data.mediaType) {
            MediaType.TS -> PlayerType.EXO
            MediaType.AVI -> PlayerType.VLC
            else -> settingsViewModel.getVodPlayerType()
        }
        val fragment = when (playerType) {
            PlayerType.EXO -> MovieVideoPlayerFragment.create(data)
            PlayerType.VLC -> MovieVlcPlayerFragment.create(data)
        }
        setupFragment(fragment)
    }

    // region View Model
    private val viewModel: MediaMovieViewModel by viewModels { appViewModelFactory }
    // endregion

    companion object {

        /**
         * handleData reads only DATA_EXTRA; the mobile data flag, false unless given, is stored
         * but not read in this activity.
         */
        fun createIntent(
            context: Context,
            movie: Movie,
            mobileDataPermissionGranted: Boolean = false
        ): Intent {
            val intent = Intent(context, MoviePlayerActivity::class.java)
            intent.putExtra("MOBILE_DATA_PERMISSION", mobileDataPermissionGranted)
            intent.putExtra("DATA_EXTRA", movie)
            return intent
        }
    }
}
