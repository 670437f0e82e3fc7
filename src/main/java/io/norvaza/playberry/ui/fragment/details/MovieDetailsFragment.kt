/*
 * Shows the details of one movie on top of AbsDetailsFragment. onData wires the banner to
 * playback, sets up the share and download buttons, and shows watch progress and time remaining.
 * Download events pass through filterDownload, which keeps only items whose id matches the shown
 * movie, and onDownloadReceiverCallback then refreshes the download button from the item's status.
 * create sets the movie as data on a new instance.
 */
package io.norvaza.playberry.ui.fragment.details

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.ShareUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.details.DetailsMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.widget.DetailsItemView
import io.norvaza.playberry.ui.widget.DownloadItem
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import java.io.Serializable

class MovieDetailsFragment : AbsDetailsFragment<Movie>(R.layout.fragment_movie_details) {
    override val viewModel: DetailsMovieViewModel by viewModels { getAppViewModelFactory() }
    /**
     * Scoped to the activity, so every fragment in the same activity gets the same instance.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { getAppViewModelFactory() }
    override val shouldFetch = false
    override val bufferKey = "MOVIE_FAVORITE_REMOVE_ITEM"

    override fun onData(data: Movie) {
        super.onData(data)
        // The host must be an AbsActivity, or this cast throws when the banner is tapped.
        requireView().findViewById<FrameLayout>(R.id.banner_layout)?.setOnClickListener { PlayerUtils.play(activity as AbsActivity, data) }
        requireView().findViewById<DetailsItemView>(R.id.share_button)?.setOnClickListener { setShareAction(true); ShareUtils.share(requireContext(), data) }
        requireView().findViewById<DownloadItem>(R.id.download_button)?.isEnabled = data.isAbleToDownload
        // The click checks isAbleToDownload again and does nothing without a network connection;
        // the lambda given to enqueue disables the button.
        requireView().findViewById<DownloadItem>(R.id.download_button)?.setOnClickListener { view ->
            ifNetworkConnected { activity ->
                if (data.isAbleToDownload) DownloadUtils.enqueue(activity, data) { view.isEnabled = false }
            }
        }
        // Sets the starting state from the movie; later status changes arrive through
        // onDownloadReceiverCallback.
        requireView().findViewById<DownloadItem>(R.id.download_button)?.changeState(data.status)
        // Progress views are shown only for a started, unfinished movie
        val progressViewsVisibility =
            if (data.progress > 30000L && !data.isFinished) VISIBLE else GONE
        // A null percentage counts as 0, and the value is multiplied by 100, so 0.25 becomes 25.
        requireView().findViewById<RoundCornerProgressBar>(R.id.progress)?.let {
            it.visibility = progressViewsVisibility
            it.progress = (data.progressPercentage ?: 0f) * 100
        }
        requireView().findViewById<MaterialTextView>(R.id.time_remaining)?.let {
            it.visibility = progressViewsVisibility
            // The text is set only when duration is known. The remaining time is duration
            // minus progress, so 5400000 and 1800000 pass 3600000 to getHourMin.
            data.duration?.let { duration ->
                it.text = getString(R.string.time_remaining, TimeUtils.getHourMin(duration - data.progress))
            }
        }
    }

    override fun filterDownload(item: Serializable): Boolean {
        // Any non-Movie item is rejected.
        return if (item is Movie) item.id == data?.id else false
    }

    override fun onDownloadReceiverCallback(item: Identifiable) {
        // Only the item's type is checked here, not its id.
        if (item is Movie) requireView().findViewById<DownloadItem>(R.id.download_button)
            ?.changeState(item.status)
    }

    companion object {
        fun create(movie: Movie) = MovieDetailsFragment().also { it.data = movie }
    }
}
