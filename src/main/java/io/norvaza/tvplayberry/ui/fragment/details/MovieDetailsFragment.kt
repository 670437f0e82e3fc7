/*
 * Shows the details screen for one movie and sets up its play, resume and play-from-beginning
 * buttons from the movie's watch progress. The movie comes from `create`, or from saved state in
 * `onCreate` after the fragment is recreated. `onData` then passes it to `MovieDetailsViewHolder`.
 * `updatePlayButton` reads the same `data` to choose between the resume and plain play states.
 * Playback goes through `PlayerUtils`. A global focus listener records which button in the button
 * row last had focus.
 */
package io.norvaza.tvplayberry.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.viewholder.details.main.MovieDetailsViewHolder
import io.norvaza.tvplayberry.ui.widget.OptionItemView
import io.norvaza.tvplayberry.ui.widget.PlaybackInfoItemView

class MovieDetailsFragment : AbsDetailsFragment<Movie>(
    R.layout.fragment_movie_details
) {
    override val viewModel by viewModels<DetailsMovieViewModel> { appViewModelFactory }
    /**
     * Scoped to the activity, so other fragments in the same activity share this favorites view
     * model.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteMovieViewModel> { appViewModelFactory }
    override val bufferKey get() = "MOVIE_FAVORITE_REMOVE_ITEM"

    /**
     * Always false: the movie set by `create` or restored in `onCreate` is used as given.
     */
    override val shouldFetch get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState?.getSerializable(KEY_MOVIE_RESTORE) as? Movie)?.let { data = it }
    }

    override fun onData(data: Movie) {
        super.onData(data)
        // Nothing is drawn until the main details view exists.
        detailsMain?.run(::MovieDetailsViewHolder)?.update(data)
    }

    override fun play(context: Context, data: Identifiable) {
        // Data that is not a `Movie` is ignored.
        if (data is Movie) PlayerUtils.play(context, data, playFromBeginning)
    }

    override fun updatePlayButton() {
        data?.apply {
            // A null percentage counts as 0. A fraction such as 0.25 becomes 25.
            playButton?.setProgress((progressPercentage ?: 0f) * 100)

            val timeRemaining = duration - progress
            // Resume applies only when partly watched. Remaining 0 means watched to the end, and
            // remaining equal to duration means no progress yet. With duration 5,400,000 and
            // progress 1,800,000, remaining is 3,600,000 and the resume state is used.
            if (timeRemaining != 0L && timeRemaining != duration && isFinished.not()) {
                playFromBeginningButton?.visibility = View.VISIBLE
                // The progress bar is shown only after 30 seconds of playback
                playButton?.findViewById<LinearLayout>(R.id.progress)?.visibility =
                    if (progress > 30000) View.VISIBLE else View.GONE
                playButton?.setTimeRemainingText(getString(R.string.time_remaining, TimeUtils.getHourMin(timeRemaining)))
                playButton?.setOptionText(getString(R.string.resume))
            } else {
                // Focus moves to the play button first so it is not left on a button that is about
                // to be hidden.
                if (playFromBeginningButton?.focused == true) playButton?.requestFocus()
                playFromBeginningButton?.visibility = View.GONE
                playButton?.findViewById<LinearLayout>(R.id.progress)?.visibility = View.GONE
                playButton?.setOptionText(getString(R.string.button_play))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only id and title are kept for restoring
        data?.run { outState.putSerializable(KEY_MOVIE_RESTORE, Movie(id, title)) }
        super.onSaveInstanceState(outState)
    }

    // Remembers the position of the last focused button in the button row
    override val focusListener = object : ViewTreeObserver.OnGlobalFocusChangeListener {
        override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
            view?.findViewById<FocusLinearLayout>(R.id.focus_button_layout)?.apply {
                // Each known button maps to a fixed slot index. Focus on any other view keeps the
                // current value.
                lastSelectedPos = when (newFocus?.id) {
                    requireView().findViewById<TextView>(R.id.read_more).id -> 1
                    requireView().findViewById<PlaybackInfoItemView>(R.id.play_button).id -> 3
                    requireView().findViewById<OptionItemView>(R.id.play_from_beginning_button).id -> 4
                    requireView().findViewById<OptionItemView>(R.id.trailer_button).id -> 5
                    requireView().findViewById<OptionItemView>(R.id.my_list_button).id -> 6
                    else -> requireView().findViewById<FocusLinearLayout>(R.id.focus_button_layout).lastSelectedPos
                }
            }
        }
    }

    companion object {
        private const val KEY_MOVIE_RESTORE = "KEY_MOVIE_RESTORE"

        fun create(movie: Movie): MovieDetailsFragment {
            val fragment = MovieDetailsFragment()
            fragment.data = movie
            return fragment
        }
    }
}
