/*
 * Shows downloaded movies and TV shows in a selectable list backed by a DownloadViewModel scoped
 * to the activity. Data comes from generalLiveData into onData, which wraps each item in
 * Selectable and updates the adapter unless selection mode or a temporary block is active.
 * Deleting selected items removes them from the adapter and view model, then sets a two-second
 * block so data arriving in that window does not overwrite the adapter. A broadcast receiver
 * reloads downloads while the fragment is resumed. Taps send movies to playback or a bottom sheet,
 * and TV shows to a downloaded-show screen.
 */
package io.norvaza.playberry.ui.fragment.download

import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.DownloadViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.background.DownloadBroadcastReceiver
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.DownloadItemAdapter
import io.norvaza.playberry.ui.dialog.DownloadBottomSheetFragment
import io.norvaza.playberry.ui.fragment.base.MainFragment
import io.norvaza.playberry.ui.showNetworkError
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import io.norvaza.playberry.utils.objects.showFailedDownloadDialog
import timber.log.Timber

class DownloadFragment : BaseDownloadFragment(), MainFragment {

    companion object {
        private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"
        private const val BLOCK_UPDATE_DELAY = 2000L
        fun create() = DownloadFragment()
    }

    /**
     * True for BLOCK_UPDATE_DELAY milliseconds after a deletion; onData checks it.
     */
    private var block = false

    // While blocked, incoming data does not refresh the adapter; the block lifts after a delay
    internal fun setBlock(value: Boolean) {
        block = value
        if (block) {
            // Each true call starts its own timer, and the first timer to fire clears the flag,
            // even if a later call wanted a longer block.
            launchWithDelay(BLOCK_UPDATE_DELAY) { block = false }
        }
    }

    /**
     * Scoped to the host activity, so its data outlives this fragment's view.
     */
    internal val viewModel by activityViewModels<DownloadViewModel> { appViewModelFactory }
    override val downloadItemAdapter by lazy { DownloadItemAdapter() }

    private val broadcastReceiver by lazy {
        // Every received broadcast triggers a full reload through getDownloads, which reaches the
        // adapter by way of onData.
        DownloadBroadcastReceiver { viewModel.getDownloads() }
    }

    override fun initViewModels() {
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        viewModel.generalLiveData.observe(this, { onData(it) })
        viewModel.getDownloads()
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<LinearLayout>(R.id.select_head_layout)
            .findViewById<MaterialButton>(R.id.delete)
            .setOnClickListener {
                showDeleteDialog {
                    val selectedListItems = downloadItemAdapter.data
                        .filter { it.isSelected }
                    // With nothing selected the dialog action does nothing and selection mode
                    // stays on.
                    if (selectedListItems.isEmpty()) return@showDeleteDialog
                    val movieList = ArrayList<Identifiable>()
                    val tvShowList = ArrayList<Identifiable>()

                    // Items that are neither Movie nor TvShow are dropped from the deletion.
                    for (element in selectedListItems) {
                        when (element.identifiable) {
                            is Movie -> {
                                movieList.add(element.identifiable)
                            }
                            is TvShow -> {
                                tvShowList.add(element.identifiable)
                            }
                        }
                    }
                    val deleteMovies = {
                        for (movie in movieList) {
                            movie as Movie
                            // The status is set to FAILED before the adapter and view model
                            // removals run.
                            movie.status = Downloadable.Status.FAILED
                            downloadItemAdapter.deleteItem(movie)
                            viewModel.deleteFailedMovie(movie)
                        }
                    }
                    val deleteTvShows = {
                        for (tvShow in tvShowList) {
                            tvShow as TvShow
                            downloadItemAdapter.deleteItem(tvShow)
                            // Shows are removed episode by episode in the view model, but as a
                            // single row in the adapter.
                            for (episode in tvShow.allEpisodes) {
                                viewModel.deleteFailedEpisode(episode)
                            }
                        }
                    }
                    // The two lambdas are handed to DownloadUtils along with the lists instead of
                    // being run here.
                    DownloadUtils.deleteMoviesAndTvShows(
                        requireActivity() as AbsActivity,
                        tvShowList,
                        movieList,
                        deleteMovies,
                        deleteTvShows
                    )
                    // Selection mode ends and the block starts at once, without waiting for the
                    // deletion callbacks.
                    selectableMode = false
                    setBlock(true)
                }
            }
    }

    override fun refresh() {
        // The list stays empty until the reload reaches onData.
        downloadItemAdapter.clear()
        viewModel.getDownloads()
    }

    override fun onData(data: List<Identifiable>) {
        super.onData(data)
        // An empty result is ignored, so the rows already shown stay in place; updates are also
        // held back while the user is selecting.
        if (data.isEmpty() || selectableMode || block) return
        val newData = data.map { Selectable(it) }
        downloadItemAdapter.update(newData)
    }

    override fun onCardClick(item: Selectable) {
        when (item.identifiable) {
            is Movie -> {
                // create may return null, and then no sheet is shown.
                DownloadBottomSheetFragment.create(
                    item.identifiable,
                    onSuccessDelete = {
                        downloadItemAdapter.deleteItem(item.identifiable)
                        viewModel.deleteFailedMovie(item.identifiable as Movie)
                    }
                )?.show(
                    childFragmentManager,
                    BOTTOM_SHEET_TAG
                )
            }
            is TvShow -> onItemClick(item)
        }
    }

    override fun onSelect(position: Int) {
        downloadItemAdapter.run {
            // Toggles the flag in place; position must be a valid index into the adapter data.
            data[position].isSelected = !data[position].isSelected
            notifyItemChanged(position)
        }
    }

    override fun onItemClick(item: Selectable) {
        (activity as? AbsActivity)?.let {
            when (item.identifiable) {
                is TvShow -> {
                    // Only the id and title are carried to the downloaded-show screen.
                    val tvShow = TvShow(
                        item.identifiable.id,
                        item.identifiable.title
                    )
                    NavigationUtils.gotoDownloadedTvShow(it, tvShow)
                }
                is Movie -> {
                    // Online, a movie plays whatever its status; offline, only a SUCCESS download
                    // plays, FAILED shows the failure dialog and any other status shows a network
                    // error.
                    if (NetworkUtils.isConnected(it)) {
                        PlayerUtils.play(it, item.identifiable as Movie, false)
                    } else {
                        when ((item.identifiable as Movie).status) {
                            Downloadable.Status.FAILED -> it.showFailedDownloadDialog {  }
                            Downloadable.Status.SUCCESS -> PlayerUtils.play(it, item.identifiable as Movie, false)
                            else -> showNetworkError()
                        }
                    }
                }
                else -> Timber.d("can't handle $item")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here is paired with unregistering in onPause, so broadcasts are handled
        // only while the fragment is resumed.
        broadcastReceiver.register(requireContext())
    }

    override fun onPause() {
        super.onPause()
        broadcastReceiver.unregister(requireContext())
    }
}
