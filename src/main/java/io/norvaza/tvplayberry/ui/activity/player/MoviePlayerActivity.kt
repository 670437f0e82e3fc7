/*
 * Opens a movie in a player screen. createIntent packs the movie and a play-from-beginning flag
 * into extras, and handleData reads them back and passes the movie to the view model. Once the
 * view model's live data delivers the item, onDataReady picks an Exo or VLC fragment and installs
 * it with setupFragment. The flag lives in a field between handleData and that callback.
 */
package io.norvaza.tvplayberry.ui.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.enumes.PlayerType
import io.norvaza.tvplayberry.ui.fragment.player.exo.MovieExoPlayerFragment
import io.norvaza.tvplayberry.ui.fragment.player.vlc.MovieVlcPlayerFragment

class MoviePlayerActivity : AbsPlayerActivity() {

    private val viewModel: MediaMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Set in handleData and read later in onDataReady, after the view model delivers the movie.
     */
    private var playFromBeginning = false

    override fun handleData(intent: Intent) {
        // The unchecked cast throws if the extra is absent or is not a Movie.
        val data = intent.getSerializableExtra("DATA_EXTRA") as Movie
        playFromBeginning = intent.getBooleanExtra("PLAY_FROM_BEGINNING", false)
        // Loading states are ignored through an empty observer, and only delivered data reaches
        // onDataReady.
        viewModel.itemLiveData.handle(this, Observer(::onDataReady), loadingObserver = Observer { })
        viewModel.update(data, true)
    }

    private fun onDataReady(data: Movie) {
        if (playFromBeginning) {
            // The fragment is built from this same object, so zeroing progress makes playback
            // start at the beginning.
            data.progress = 0
        }

        // AVI always goes to VLC and TS to Exo; everything else follows the user's VOD player setting
        val player = when (data.mediaType) {
            MediaType.AVI -> PlayerType.VLC
            MediaType.TS -> PlayerType.EXO
            else -> settingsViewModel.vodPlayerType
        }

        // Used as an expression with no else, this when must cover every PlayerType, so a new
        // value needs a branch here.
        val fragment = when (player) {
            PlayerType.EXO -> MovieExoPlayerFragment.create(data)
            PlayerType.VLC -> MovieVlcPlayerFragment.create(data)
        }

        setupFragment(fragment)
    }

    companion object {
        fun createIntent(
            context: Context,
            movie: Movie,
            playFromBeginning: Boolean = false
        ): Intent {
            val intent = Intent(context, MoviePlayerActivity::class.java)
            // These keys must match the ones read in handleData.
            intent.putExtra("DATA_EXTRA", movie)
            intent.putExtra("PLAY_FROM_BEGINNING", playFromBeginning)
            return intent
        }
    }

}
