/*
 * Plays one movie in the ExoPlayer-based player screen. The movie comes from create or from
 * mediaViewModel's item updates, and each one goes through onMovie. onMovie starts playback, sets
 * the title and installs the pause, end and subtitle handlers. Pausing saves progress to history,
 * and a subtitle choice is stored on the movie and saved through mediaViewModel.
 */
package io.norvaza.tvplayberry.ui.fragment.player.exo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.widget.VerticalIconText

class MovieExoPlayerFragment : AbsExoPlayerFragment() {

    companion object {
        /**
         * Fields are set directly on the new instance before it is attached.
         */
        fun create(movie: Movie, playFromBeginning: Boolean = false) = MovieExoPlayerFragment().apply {
            this.movie = movie
            this.playFromBeginning = playFromBeginning
        }
    }

    private var movie: Movie? = null
    private var playFromBeginning: Boolean = false

    private val mediaViewModel by viewModels<MediaMovieViewModel> { appViewModelFactory }
    private val historyViewModel by viewModels<SaveHistoryMovieViewModel> { appViewModelFactory }

    override val seekDistanceIntegerRes: Int? = R.integer.movie_seek_distance

    override val hasControl = true

    override fun initViewModels() {
        super.initViewModels()

        mediaViewModel.itemLiveData.handle(this, Observer(::onMovie))

        // The movie passed to create plays at once. Later items from itemLiveData replay through
        // onMovie.
        movie?.let { onMovie(it) }
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<ImageView>(R.id.previous).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.GONE

        onSubtitlesChosen = {
            movie?.defaultSubtitles = it
            movie?.let { movie -> mediaViewModel.save(movie) }
        }
    }

    override fun updateLink() {
        // The refreshed movie arrives through itemLiveData and so reaches onMovie.
        movie?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onMovie(movie: Movie) {
        this.movie = movie

        // Stored progress is zeroed so that playback starts at the beginning.
        if (playFromBeginning) {
            movie.progress = 0L
        }

        playerViewModel.play(movie, reset = shouldReset, shouldRestart = playFromBeginning)

        requireView().findViewById<TextView>(R.id.title_text).text = movie.title

        // These handlers are replaced on every onMovie call, so they always capture the latest
        // movie.
        onPause = { historyViewModel.saveHistory(playerViewModel.saveProgress(movie)) }
        onEnded = { setReplayIcon() }

        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).apply {
            setOnClickListener { showSubtitlesDialog(playerViewModel) }
        }
    }

    override fun onAviError() {
        // If no movie is set yet, this does nothing.
        movie?.let { PlayerUtils.play(requireContext(), it) }
    }
}
