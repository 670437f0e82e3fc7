/*
 * Plays one movie in the VLC player fragment, with the previous and next buttons hidden. The movie
 * and a start-over flag are set by create. When the view is ready, that movie goes straight to
 * onMovie, and each movie that mediaViewModel later emits goes the same way. onMovie starts
 * playback and shows the title. It also sets the seek step and hooks pause to save progress into
 * history. Chosen subtitles are stored on the movie and saved through mediaViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.player.vlc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class MovieVlcPlayerFragment : AbsVlcPlayerFragment() {
    companion object {
        /**
         * Creates a movie player fragment
         */
        fun create(movie: Movie, playFromBeginning: Boolean = false): MovieVlcPlayerFragment {
            val fragment = MovieVlcPlayerFragment()

            fragment.movie = movie
            fragment.playFromBeginning = playFromBeginning

            return fragment
        }
    }

    /**
     * The movie to play
     */
    private var movie: Movie? = null

    /**
     * Indicate if the media should be played from the beginning
     */
    private var playFromBeginning = false

    /**
     * The movie view model
     */
    private val mediaViewModel: MediaMovieViewModel by viewModels { appViewModelFactory }

    /**
     * The movie history save viewmodel
     */
    private val historyViewModel: SaveHistoryMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Movie medias have a controller
     */
    override val hasControl: Boolean = true

    /**
     * Init the observers
     */
    override fun initViewModels() {
        super.initViewModels()

        // Refreshed movies, such as those asked for by updateLink, arrive here and reuse the same
        // setup path.
        mediaViewModel.itemLiveData.handle(this, { movie -> onMovie(movie) })
    }

    /**
     * Initialize subviews
     */
    override fun initViews() {
        super.initViews()

        val previous = requireView().findViewById<ImageView>(R.id.previous)
        previous.visibility = View.GONE

        val next = requireView().findViewById<ImageView>(R.id.next)
        next.visibility = View.GONE
        // Does nothing while no movie is set.
        onSubtitlesChosen = { subtitles: SubtitlesIdentity ->
            movie?.defaultSubtitles = subtitles
            movie?.let { movie -> mediaViewModel.save(movie) }
        }

        // Starts the movie passed to create without waiting for the view model.
        movie?.let { movie -> onMovie(movie) }
    }

    /**
     * Update the movie link
     */
    override fun updateLink() {
        // The refreshed movie comes back through itemLiveData into onMovie.
        movie?.let { movie -> mediaViewModel.updateMedia(movie) }
    }

    /**
     * Called when a movie is available
     */
    private fun onMovie(movie: Movie) {
        this.movie = movie

        // The flag is never cleared here, so each later call, including view model refreshes, also
        // restarts at zero.
        if (playFromBeginning) {
            movie.progress = 0
        }

        playerViewModel.play(movie, shouldReset)

        val title = requireView().findViewById<TextView>(R.id.title_text)
        title.text = movie.title

        val subtitlesIconText = requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text)
        subtitlesIconText.visibility = View.INVISIBLE

        vlcControllerViewHolder.seekDistance = resources.getInteger(R.integer.movie_seek_distance).toLong()
        // Replaced on each call, so a pause saves progress of the latest movie.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(movie)) }
        onEnded = vlcControllerViewHolder::setReplayIcon
    }
}
