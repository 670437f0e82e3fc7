/*
 * Shows the downloaded episodes of one TV show as a flat list of season headers, each followed by
 * its episodes, and lets the user play, select, pause, resume or delete them. The show comes from
 * create, or after recreation from the saved state as an id and title only, and onData then swaps
 * in the full entity from the view model. Data runs from getDownloadedTvShows through onData into
 * downloadItemAdapter as Selectable rows and into downloadedEpisodes, which the toolbar sheet and
 * the delete button read. Selection lives on the adapter rows, and onSelect keeps season headers
 * and their episodes in agreement. A broadcast receiver, registered only between onStart and
 * onStop, reloads the list when it fires.
 */
package io.norvaza.playberry.ui.fragment.download

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.launchWithDelay
import io.norvaza.core.viewmodel.DownloadViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.background.DownloadBroadcastReceiver
import io.norvaza.playberry.background.StartupDownloadService
import io.norvaza.playberry.entity.Selectable
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.DownloadItemAdapter
import io.norvaza.playberry.ui.dialog.DownloadBottomSheetFragment
import io.norvaza.playberry.ui.showNetworkError
import io.norvaza.playberry.ui.widget.ToolbarView
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.NavigationUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import io.norvaza.playberry.utils.objects.showFailedDownloadDialog

import timber.log.Timber

class DownloadTvShowFragment : BaseDownloadFragment() {
    /**
     * Null until create sets it or onCreate restores it. After a restore it holds only id and
     * title, with no seasons, until onData replaces it with the matching entity.
     */
    private var tvShow: TvShow? = null

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this view model
     * gets the same instance and LiveData.
     */
    private val viewModel: DownloadViewModel by activityViewModels { appViewModelFactory }
    /**
     * Every episode whose status is not NOT_DOWNLOADED, across all seasons. onData clears and
     * rebuilds it on each emission. The menu sheet and the delete filter both read it.
     */
    private val downloadedEpisodes = mutableListOf<TvShow.Episode>()

    override val downloadItemAdapter by lazy {
        DownloadItemAdapter()
    }
    private val broadcastReceiver by lazy {
        DownloadBroadcastReceiver {
            viewModel.getDownloadedTvShows()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restore runs only when create did not already set the show. The safe cast gives null
        // if the key is missing or holds another type.
        if (tvShow == null) {
            tvShow = savedInstanceState?.getSerializable(TV_SHOW_KEY) as? TvShow
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores only id and title. Seasons and episodes are loaded again through
        // getDownloadedTvShows and onData.
        outState.putSerializable(TV_SHOW_KEY, TvShow(tvShow?.id ?: "", tvShow?.title ?: ""))
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        with(viewModel) {
            // Each emission of tvShowLiveData goes to onData. The next line starts the load that
            // produces it.
            tvShowLiveData.observe(this@DownloadTvShowFragment, ::onData)
            getDownloadedTvShows()
        }
    }

    override fun initViews() {
        super.initViews()
        val toolbar = requireView().findViewById<ToolbarView>(R.id.toolbar)
        toolbar.findViewById<MaterialTextView>(R.id.start_toolbar_text).apply {
            // The title is null if no show has been set or restored yet.
            text = tvShow?.title
        }
        toolbar.setBackButtonClickListener {
            activity?.onBackPressed()
        }
        toolbar.setEndTextVisibility(false)
        toolbar.setBackVisibility(true)
        toolbar.findViewById<ImageView>(R.id.main_button).setImageDrawable(
            ContextCompat.getDrawable(
                toolbar.context,
                R.drawable.ic_more_vert
            )
        )
        (toolbar.findViewById<ImageView>(R.id.main_button).layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
            toolbar.context.resources.getDimension(R.dimen.default_margin_normal).toInt()
        // Does nothing while tvShow is null. create returns a nullable sheet, and show is skipped
        // on null. The delete action enters selectable mode, updates the toolbar, and leaves the
        // screen at once if the list is already empty.
        toolbar.findViewById<ImageView>(R.id.main_button).setOnClickListener {
            val childFragmentManager = childFragmentManager
            tvShow?.let { show ->
                DownloadBottomSheetFragment.create(show, downloadedEpisodes, onDeleteClick = {
                    selectableMode = true
                    manageButtonsState()
                    processDelete()
                }, onPauseClick = {
                    show.seasons.forEach {
                        // Sends one PAUSE request per season. Each request carries a copy of the
                        // show that holds only that season, so two seasons give two requests.
                        DownloadUtils.enqueue(
                            activity as AbsActivity,
                            TvShow(show.id, show.title).apply {
                                seasons.add(it)
                            },
                            0,
                            StartupDownloadService.ActionType.PAUSE
                        )
                    }
                }, onResumeClick = {
                    show.seasons.forEach {
                        // Works like the pause action: one RESUME request per season, each with a
                        // single-season copy of the show.
                        DownloadUtils.enqueue(
                            activity as AbsActivity,
                            TvShow(show.id, show.title).apply {
                                seasons.add(it)
                            },
                            0,
                            StartupDownloadService.ActionType.RESUME
                        )
                    }
                }, onShowDescriptionClick = {
                    NavigationUtils.gotoTvShow(requireContext(), show)
                })?.show(childFragmentManager, BOTTOM_SHEET_TAG)
            }
        }

        val headLayout = requireView().findViewById<LinearLayout>(R.id.select_head_layout)
        headLayout.findViewById<MaterialButton>(R.id.delete).setOnClickListener {
            // The block given to showDeleteDialog builds a separate DELETE request for each season
            // of the show.
            showDeleteDialog.invoke {
                tvShow?.let { show ->
                    show.seasons.forEach { season ->
                        val episodes = downloadedEpisodes.filter { episode ->
                            if (episode.seasonNumber != season.number) return@filter false
                            // An episode counts as selected only if its row is still in the
                            // adapter and marked. Example: an episode in downloadedEpisodes whose
                            // row was already removed is left out.
                            val index = downloadItemAdapter.data.indexOfFirst { it.identifiable.id == episode.id }
                            index != -1 && downloadItemAdapter.data[index].isSelected
                        }.toMutableList()
                        // Copies the season but keeps only the selected episodes. The enqueue
                        // below runs for every season, whatever the size of this list.
                        val seasonWithSelectedEpisodes = TvShow.Season(
                            season.index,
                            season.number,
                            episodes
                        )
                        val tvShowWithSelectedEpisodes =
                            TvShow(show.id, show.title).apply {
                                seasons.add(seasonWithSelectedEpisodes)
                            }
                        (activity as? AbsActivity)?.let {
                            // onResult removes the deleted rows, leaves selectable mode and may
                            // exit through processDelete. The enqueue runs once per season, so
                            // this callback can run several times in one delete.
                            DownloadUtils.enqueue(
                                it, tvShowWithSelectedEpisodes,
                                0,
                                StartupDownloadService.ActionType.DELETE,
                                onResult = {
                                    episodes.forEach { episode ->
                                        downloadItemAdapter.deleteItem(episode)
                                    }
                                    selectableMode = false
                                    processDelete()
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    override fun refresh() {
        // Clears the rows first, so the list stays empty until onData receives the reload.
        downloadItemAdapter.clear()
        viewModel.getDownloadedTvShows()
    }

    override fun onData(data: List<Identifiable>) {
        val tvShows = data.filterIsInstance<TvShow>()
        downloadedEpisodes.clear()
        // Only the show whose id matches the current one is used. If none matches, tvShow keeps
        // its old value and the adapter is not updated, so the old rows stay.
        val downloadedTvShowEntity = tvShows.firstOrNull { it.id == tvShow?.id }
        downloadedTvShowEntity?.let {
            tvShow = it
        }
        // Row order is a season header, then that season's episodes that are not NOT_DOWNLOADED. A
        // season left with no such episodes gets no header. Example: season 1 with statuses
        // SUCCESS, NOT_DOWNLOADED and FAILED gives the rows [S1, E1, E3].
        val appMap = mutableListOf<Identifiable>()
        if (downloadedTvShowEntity != null) {
            downloadedTvShowEntity.seasons.forEach { season ->
                val filteredEpisodes = season.episodes.filter { episode ->
                    episode.status != Downloadable.Status.NOT_DOWNLOADED
                }
                if (filteredEpisodes.isNotEmpty()) {
                    appMap.add(season)
                    appMap.addAll(filteredEpisodes)
                    // Adds the filtered episodes unless every one of them is already in
                    // downloadedEpisodes.
                    if (!downloadedEpisodes.containsAll(filteredEpisodes)) {
                        downloadedEpisodes.addAll(filteredEpisodes)
                    }
                }
            }
            downloadItemAdapter.update(appMap.map { Selectable(it) })
        }
    }

    override fun onItemClick(item: Selectable) {
        (activity as? AbsActivity)?.let {
            // Only episode rows start playback. Season header rows are just logged.
            if (item.identifiable is TvShow.Episode) {
                tvShow?.let { tvShow ->
                    if (NetworkUtils.isConnected(it)) {
                        PlayerUtils.play(
                            (activity as AbsActivity),
                            tvShow,
                            (item.identifiable as TvShow.Episode).coordinates,
                            preview = false
                        )
                    } else {
                        when ((item.identifiable as TvShow.Episode).status) {
                            Downloadable.Status.FAILED -> showFailedDownloadDialog(it) {

                            }
                            Downloadable.Status.SUCCESS -> PlayerUtils.play(
                                (activity as AbsActivity),
                                tvShow,
                                (item.identifiable as TvShow.Episode).coordinates,
                                preview = false
                            )
                            else -> showNetworkError()
                        }
                    }
                }
            } else {
                Timber.d("can't handle $item")
            }
        }
    }

    /**
     * Flips the row's selection and redraws it. The change then spreads: an episode change
     * recomputes its season header, and a header change is copied to that season's episodes.
     */
    override fun onSelect(position: Int) {
        downloadItemAdapter.data[position].isSelected =
            !downloadItemAdapter.data[position].isSelected
        downloadItemAdapter.notifyItemChanged(position)
        val identifiableItem = downloadItemAdapter.data[position].identifiable
        when (identifiableItem) {
            is TvShow.Episode -> {
                handleTvShowEpisodeSelect(identifiableItem)
            }
            is TvShow.Season -> {
                handleTvShowSeasonSelect(identifiableItem, position)
            }
        }
    }

    /**
     * Only episode cards open the sheet. Its delete removes the row, asks the view model to delete
     * the failed episode, and exits if no rows are left.
     */
    override fun onCardClick(item: Selectable) {
        if (item.identifiable is TvShow.Episode) {
            DownloadBottomSheetFragment.create(item = item.identifiable,
                onDeleteClick = {
                    downloadItemAdapter.deleteItem(item.identifiable)
                    viewModel.deleteFailedEpisode(item.identifiable as TvShow.Episode)
                    processDelete()
                }
            )?.show(childFragmentManager, BOTTOM_SHEET_TAG)
        }
    }

    private fun processDelete() {
        // Once the last row is gone, a back press runs after EXIT_DELAY, which is 100 ms.
        if (downloadItemAdapter.data.isNullOrEmpty()) {
            launchWithDelay(EXIT_DELAY) {
                activity?.onBackPressed()
            }
        }
    }

    private fun handleTvShowEpisodeSelect(identifiable: TvShow.Episode) {
        val seasonEpisodes = downloadItemAdapter.data.filter {
            it.identifiable is TvShow.Episode && (it.identifiable as TvShow.Episode).seasonNumber == identifiable.seasonNumber
        }
        val selectableSeasonPosition = downloadItemAdapter.data.indexOfFirst {
            it.identifiable is TvShow.Season && (it.identifiable as TvShow.Season).number == identifiable.seasonNumber
        }
        // The header is selected exactly when every episode row of its season is selected.
        // Example: with 3 episodes of which 2 are selected it is false, and selecting the third
        // makes it true.
        downloadItemAdapter.data[selectableSeasonPosition].isSelected =
            seasonEpisodes.all { selectable -> selectable.isSelected }
        downloadItemAdapter.notifyItemChanged(selectableSeasonPosition)
    }

    private fun handleTvShowSeasonSelect(identifiable: TvShow.Season, seasonPosition: Int) {
        val seasonNumber = identifiable.number
        downloadItemAdapter.data.forEachIndexed { index, selectable ->
            if (selectable.identifiable is TvShow.Episode &&
                (selectable.identifiable as TvShow.Episode).let { it.seasonNumber <= seasonNumber && it.seasonNumber == seasonNumber }
            ) {
                // Each such episode takes the header's new state, which onSelect has already
                // flipped.
                downloadItemAdapter.data[index].isSelected =
                    downloadItemAdapter.data[seasonPosition].isSelected
                downloadItemAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so reloads happen only while the fragment is
        // started.
        broadcastReceiver.register(requireContext())
    }

    override fun onStop() {
        super.onStop()
        broadcastReceiver.unregister(requireContext())
    }

    override fun manageButtonsState() {
        super.manageButtonsState()
        val toolbar = requireView().findViewById<ToolbarView>(R.id.toolbar)
        // In selectable mode the second toolbar button is hidden and the end text is shown.
        // Outside that mode it is the other way round.
        toolbar.setSecondButtonVisibility(!selectableMode)
        toolbar.setEndTextVisibility(selectableMode)
    }

    companion object {
        private const val UPDATE_LIST_DELAY = 300L
        private const val EXIT_DELAY = 100L

        private const val BOTTOM_SHEET_TAG = "BOTTOM_SHEET_TAG"

        private const val TV_SHOW_KEY = "TV_SHOW_KEY"
        /**
         * The show is set as a field, not passed in arguments. After the system recreates the
         * fragment, only what onSaveInstanceState stored is available.
         */
        fun create(tvShow: TvShow): DownloadTvShowFragment {
            return DownloadTvShowFragment().apply { this.tvShow = tvShow }
        }
    }
}
