/*
 * Plays one movie in the shared video player screen. It keeps the Movie in a field, saves it
 * across state restore, and hands it to the player service in a bundle. Items from the movie view
 * model go through onMovie, which starts local or cast playback. The movie known at start-up only
 * prepares the player. Pausing stores progress in history, and picking subtitles saves them as the
 * movie's default.
 */
package io.norvaza.playberry.ui.fragment.player.exo

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.util.MimeTypes
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.isTrue
import io.norvaza.core.viewmodel.media.MediaMovieViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.playberry.R
import io.norvaza.playberry.background.player.MovieExoPlayerService
import io.norvaza.playberry.ui.widget.SideIconText

class MovieVideoPlayerFragment : AbsVideoPlayerFragment() {

    companion object {
        private const val MOVIE_DATA_KEY = "MOVIE_DATA_KEY"

        /**
         * The movie is set on the instance, not in arguments, so it survives recreation only
         * through onSaveInstanceState.
         */
        fun create(movie: Movie): MovieVideoPlayerFragment {
            return MovieVideoPlayerFragment().also {
                it.movie = movie
            }
        }
    }

    private var movie: Movie? = null
    private val mediaViewModel: MediaMovieViewModel by viewModels { appViewModelFactory }
    private val historyViewModel: SaveHistoryMovieViewModel by viewModels { appViewModelFactory }

    override val serviceCaller get() = MovieExoPlayerService
    /**
     * A new bundle is built on each access, so it always carries the current movie.
     */
    override val serviceData: Bundle get() = Bundle().apply { putSerializable("MOVIE_KEY", movie) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A movie from saved state wins; with no saved state, or no Movie in it, the value set by
        // create is kept.
        movie = savedInstanceState?.getSerializable(MOVIE_DATA_KEY) as? Movie ?: movie
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<FrameLayout>(R.id.preview_frame_layout).visibility = View.VISIBLE
        requireView().findViewById<SideIconText>(R.id.episodes_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<SideIconText>(R.id.next_episode_icon_text).visibility = View.INVISIBLE
        // Changes the shared movie and saves it; does nothing while movie is null.
        setOnSubtitlesChosen {
            movie?.defaultSubtitles = it
            movie?.let { movie -> mediaViewModel.save(movie) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(MOVIE_DATA_KEY, movie)
    }

    override fun updateLink() {
        // Downloaded movies are skipped, so only streamed ones get a refreshed link.
        movie?.let { if (!it.isDownloaded) mediaViewModel.updateMedia(it) }
    }

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this) {
            onMovie(it)
        }
        // The starting movie is shown and prepared without autoplay; only later itemLiveData
        // emissions start playback.
        movie?.let { onMovie(it, false) }
    }

    private fun onMovie(mediaItem: Movie, shouldPlay: Boolean = true) {
        // Each call replaces the field, so getCastData and serviceData use the newest item.
        movie = mediaItem
        if (shouldPlay) {
            if (castPlayerManager?.isCasting.isTrue()) {
                // A finished movie starts again at 0; otherwise casting resumes at its saved
                // progress.
                castPlayerManager?.prepare(getCastData(), if (mediaItem.isFinished) 0 else mediaItem.progress)
            } else playWithPermission {
                playerViewModel.play(mediaItem, shouldReset = shouldReset)
            }
        } else {
            playerViewModel.initPlayable(mediaItem)
        }
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.title_text).text = mediaItem.title
        setSeekDistance(resources.getInteger(R.integer.movie_seek_distance))
        // The listeners capture this call's mediaItem and are set again on every onMovie call.
        setOnPause { historyViewModel.saveHistory(playerViewModel.saveProgress(mediaItem)) }
        setOnEnded(::setReplayIcon)
        requireView().findViewById<SideIconText>(R.id.subtitles_icon_text).setOnClickListener {
            // While casting, subtitles are driven by the cast player if one is available
            showSubtitlesDialog(if (castPlayerManager?.isCasting.isTrue()) {
                // Falls back to the local player if the cast manager is null.
                castPlayerManager ?: playerViewModel
            } else playerViewModel)
        }
    }

    /**
     * With no movie, the title is null and the URIs are built from empty strings.
     */
    override fun getCastData(): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(movie?.title)
            .setArtworkUri(Uri.parse(movie?.imageUrl ?: ""))
            .build()
        return MediaItem.Builder()
            .setUri(movie?.mediaUrl ?: "")
            .setMimeType(MimeTypes.VIDEO_UNKNOWN)
            .setMediaMetadata(metadata)
            .build()
    }

}
