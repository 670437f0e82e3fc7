/*
 * Plays one movie in a VLC-based player fragment and keeps that Movie across recreation through
 * the saved-state bundle. The movie comes from create or from restored state, and initViews hands
 * it to onMovie. Items handled from mediaViewModel's itemLiveData also go through onMovie, which
 * plays the movie and installs the pause and end callbacks. Choosing subtitles saves them on the
 * movie, and updateLink asks for refreshed media only for movies that are not downloaded.
 */
package io.norvaza.playberry.ui.fragment.player.vlc

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.widget.SideIconText

class MovieVlcPlayerFragment : AbsVLCPlayerFragment() {
    companion object {
        private const val MOVIE_DATA_KEY = "MOVIE_DATA_KEY"

        fun create(movie: Movie) = MovieVlcPlayerFragment().also {
            it.movie = movie
        }
    }

    override val hasControl = true

    private var movie: Movie? = null

    private val mediaViewModel: MediaMovieViewModel by viewModels(factoryProducer = { appViewModelFactory })
    private val historyViewModel: SaveHistoryMovieViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(MOVIE_DATA_KEY) as? Movie)?.let {
            movie = it
        }
    }

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, ::onMovie)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(MOVIE_DATA_KEY, movie)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.VISIBLE
        // INVISIBLE rather than GONE hides the episode controls while keeping their layout space.
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE

        setOnSubtitlesChosen { subtitlesIdentity ->
            movie?.let {
                it.defaultSubtitles = subtitlesIdentity
                mediaViewModel.save(it)
            }
        }

        // A movie from create or restored state is shown and played here, without waiting for
        // view-model data.
        movie?.let(::onMovie)
    }

    override fun updateLink() {
        movie?.let {
            // Downloaded movies skip the media refresh request.
            if (!it.isDownloaded) {
                mediaViewModel.updateMedia(it)
            }
        }
    }

    private fun onMovie(movie: Movie) {
        // Stored first so the subtitle callback, updateLink and onSaveInstanceState use the latest
        // movie.
        this.movie = movie

        playWithPermission {
            playerViewModel.play(movie, shouldReset)
        }

        requireView().findViewById<TextView>(R.id.title_text).text = movie.title

        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.movie_seek_distance)

        // Each onMovie call replaces the pause handler, so progress and history are saved for the
        // movie passed in here.
        setOnPause {
            val numbers = playerViewModel.saveProgress(movie)
            historyViewModel.saveHistory(numbers)
        }
        setOnEnded(vlcControllerViewHolder::setReplayIcon)
    }
}
