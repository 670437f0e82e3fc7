/*
 * Shows one TV show's details: a season picker, that season's episode list, resume and share
 * actions, and a button that downloads a whole season. onData takes the loaded TvShow and wires
 * the listeners. The spinner preselects a season and calls selectSeason, which fills the adapter
 * through updateSeason and rebinds the download button. updateSeason also recomputes the button
 * state. selectedSeason is the shared state: it is saved in the instance state and restored in
 * onCreate, so it wins over the recent season. Download callbacks change episode statuses in place
 * on the data object and then refresh the shown season.
 */
package io.norvaza.playberry.ui.fragment.details

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.ShareUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.applyForEach
import io.norvaza.core.utils.findById
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.playberry.R
import io.norvaza.playberry.entity.DropdownItem
import io.norvaza.playberry.ui.checkNetwork
import io.norvaza.playberry.ui.ifNetworkConnected
import io.norvaza.playberry.ui.activity.base.AbsActivity
import io.norvaza.playberry.ui.adapter.TvShowEpisodeListAdapter
import io.norvaza.playberry.ui.decorations.VerticalListItemDecoration
import io.norvaza.playberry.ui.widget.DetailsItemView
import io.norvaza.playberry.ui.widget.MyListItem
import io.norvaza.playberry.ui.widget.Spinner
import io.norvaza.playberry.utils.downloadfsm.State
import io.norvaza.playberry.utils.objects.DownloadUtils
import io.norvaza.playberry.utils.objects.PlayerUtils
import io.norvaza.playberry.utils.objects.showDropdownDialog
import java.io.Serializable

class TvShowDetailsFragment : AbsDetailsFragment<TvShow>(R.layout.fragment_tv_show_details) {

  override val viewModel by viewModels<DetailsTvShowViewModel> { appViewModelFactory }
  /**
   * Scoped to the activity, so the favorite state is shared with other fragments of the same
   * activity.
   */
  override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }

  private val episodeAdapter by lazy { TvShowEpisodeListAdapter() }
  /**
   * A position in data.seasons, not a season number; it is set only by selectSeason and by
   * restoration.
   */
  private var selectedSeason: Int? = null
  private var currentDownloadSeasonState: State? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // getInt yields 0 when the key is absent, so any restored bundle sets an index.
    savedInstanceState?.let { selectedSeason = savedInstanceState.getInt(LAST_CHECKED_SEASON) }
  }

  override fun initViews() {
    super.initViews()

    with(requireView().findViewById<RecyclerView>(R.id.recycler_view)) {
      layoutManager = LinearLayoutManager(context)
      (this.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
      this.itemAnimator?.changeDuration = ZERO_DURATION
      adapter = episodeAdapter

      val spacing = resources.getDimension(R.dimen.default_margin_ultra_big).toInt()
      addItemDecoration(VerticalListItemDecoration(spacing))
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    selectedSeason?.let { outState.putInt(LAST_CHECKED_SEASON, it) }
    super.onSaveInstanceState(outState)
  }

  override fun onData(data: TvShow) {
    super.onData(data)
    // The plural form is chosen by the count of seasons, but the number shown is the last season's
    // number. For seasons 1, 2 and 4 the quantity is 3 and the text shows 4. With no seasons both
    // are 0.
    requireView().findViewById<MaterialTextView>(R.id.additional_text).text = resources.getQuantityString(
      R.plurals.seasons_count,
      data.seasons.size,
      data.seasons.lastOrNull()?.number ?: 0
    )

    val hasSeasons = data.seasons.isNotEmpty()
    requireView().findViewById<FrameLayout>(R.id.banner_layout)?.isClickable = hasSeasons
    requireView().findViewById<DetailsItemView>(R.id.share_button)?.isClickable = hasSeasons
    requireView().findViewById<MaterialButton>(R.id.download_button)?.isClickable = hasSeasons
    requireView().findViewById<MyListItem>(R.id.my_list_button)?.isClickable = hasSeasons

    requireView().findViewById<FrameLayout>(R.id.banner_layout)?.setOnClickListener {
      // Resumes the recent episode if it is unfinished, otherwise moves to the episode after it.
      // Season 0, episode 0 is used when there is no recent episode or no next one.
      val coordinates = data.recentEpisode
        ?.let { if (!it.isFinished) it.coordinates else data.episodeNext(it.coordinates)?.coordinates }
        ?: TvShow.Coordinates(0, 0)
      PlayerUtils.play(activity as AbsActivity, data, coordinates)
    }

    requireView().findViewById<DetailsItemView>(R.id.share_button)?.setOnClickListener {
      setShareAction(true)
      ShareUtils.share(requireContext(), data)
    }

    updateRecent(data)
    with(episodeAdapter) {
      // Fills the list with the restored season before the spinner setup below selects it again.
      selectedSeason?.let { updateSeason(data, it) }
      setOnPlayClick { PlayerUtils.play(activity as AbsActivity, data, it.coordinates) }
      setOnDownloadClick { episode ->
        ifNetworkConnected { activity ->
          if (episode.status == Downloadable.Status.NOT_DOWNLOADED || episode.status == Downloadable.Status.FAILED) {
            DownloadUtils.enqueue(activity, episode) {
              // Marks the matching episode in the show's own data, then rebuilds the visible
              // season (index 0 if none is selected) so the row and the season button update.
              data.allEpisodes.findById(episode.id)?.apply { status = Downloadable.Status.IN_PROGRESS }
              updateSeason(data, selectedSeason.orZero())
            }
          }
        }
      }
    }

    val seasonsAvailable = data.seasons.map { DropdownItem(getString(R.string.details_season, it.number.toString())) }
    val coordinatesToShow = data.recentEpisodeCoordinates
    // Season containing the most recently watched episode, preselected when nothing was chosen before
    val seasonToScroll = data.seasons.find { coordinatesToShow != null && it.number == coordinatesToShow.season }
    // Falls back to index 0 when no season holds the recent episode.
    val recentSeason = (seasonToScroll?.index).orZero()
    // A saved index that is out of range, for example 5 with three seasons, falls back to the
    // recent season. With no seasons the result is null, indexOf then gives -1 and the list is
    // emptied.
    val selectedSeasonAdvanced: DropdownItem? = seasonsAvailable.getOrNull(selectedSeason ?: recentSeason)
      ?: seasonsAvailable.getOrNull(recentSeason)
    requireView().findViewById<Spinner>(R.id.spinner)?.apply {
      setText(selectedSeasonAdvanced?.text)
      setOnItemClickAction {
        checkNetwork()
        // Maps the clicked item back to its position, which matches the order of data.seasons.
        selectSeason(data, seasonsAvailable.indexOf(it))
      }
      overlapSpinner = true
      setOnTouchEventAction { requireContext().showDropdownDialog(this, seasonsAvailable, onItemClick, overlapSpinner) }

      selectSeason(data, seasonsAvailable.indexOf(selectedSeasonAdvanced))
    }
  }

  /**
   * Does nothing; in this fragment, status changes come from the onEnqueued callbacks instead.
   */
  override fun onDownloadReceiverCallback(item: Identifiable) {}

  /**
   * Rebinds the download button each time so that its listener captures the index just selected.
   */
  private fun selectSeason(data: TvShow, index: Int) {
    updateSeason(data, index)
    requireView().findViewById<MaterialButton>(R.id.download_button).setOnClickListener {
      ifNetworkConnected { activity ->
        // Download request that only contains the selected season
        val show = TvShow(data.id, data.title, data.imageUrl)
          .apply { seasons.add(data.seasons.getOrNull(index) ?: return@apply) }
        DownloadUtils.enqueue(activity, show, 0, onEnqueued = {
          data.seasons.getOrNull(index)?.episodes?.applyForEach { status = Downloadable.Status.IN_PROGRESS }
          updateSeason(data, index)
        })
      }
    }

    selectedSeason = index
  }

  /**
   * A missing season empties the list and leaves the button's last state unchanged.
   */
  private fun updateSeason(data: TvShow, index: Int) {
    val season = data.seasons.getOrNull(index)
    episodeAdapter.update(season?.episodes.orEmpty())
    season?.let(::changeDownloadSeasonButtonState)
  }

  private fun updateRecent(tvShow: TvShow) {
    val episode = tvShow.recentEpisode
    requireView().findViewById<RoundCornerProgressBar>(R.id.progress).visibility =
      if (episode != null && !episode.isFinished && episode.progress >= 30_000) View.VISIBLE else View.GONE

    episode?.let {
      // progressPercentage is a fraction: 0.25 becomes 25, and null becomes 0.
      requireView().findViewById<RoundCornerProgressBar>(R.id.progress).setProgress((it.progressPercentage ?: 0f) * 100)

      requireView().findViewById<MaterialTextView>(R.id.time_remaining).apply {
        visibility = if (it.progress > 30_000 && !it.isFinished) View.VISIBLE else View.GONE
        // Requires a non-null duration whenever there is a recent episode. Duration 2_700_000 with
        // progress 900_000 passes 1_800_000.
        text = getString(R.string.time_remaining, TimeUtils.getHourMin(it.duration!! - it.progress))
      }
    }
  }

  private fun changeDownloadSeasonButtonState(season: TvShow.Season) {
    // An empty season counts as downloaded, since all() is true for no episodes.
    val stateDownloaded = season.episodes.all { it.isDownloaded }
    val stateNoItemForDownload = season.episodes.any { it.isAbleToDownload }

    // Downloaded wins when every episode is downloaded. Otherwise any downloadable episode gives
    // Download, and failing both the season is treated as downloading.
    currentDownloadSeasonState = when {
      stateDownloaded -> State.Downloaded()
      stateNoItemForDownload -> State.Download(R.string.button_download_season)
      else -> State.Downloading()
    }

    requireView().findViewById<MaterialButton>(R.id.download_button).apply {
      // Hidden while downloading; clickable only in the Download state.
      visibility = if (currentDownloadSeasonState is State.Downloading) View.GONE else View.VISIBLE
      isEnabled = currentDownloadSeasonState is State.Download
      background = ContextCompat.getDrawable(
        context, when (currentDownloadSeasonState) {
          is State.Download -> R.drawable.tv_show_download_item_background
          else -> R.drawable.tv_show_download_item_disabled_background
        }
      )
      // The state was assigned just above, so it is non-null here.
      text = requireContext().getString(currentDownloadSeasonState!!.stringRes)
      icon = ContextCompat.getDrawable(context, currentDownloadSeasonState!!.drawableRes)
      setIconTintResource(currentDownloadSeasonState!!.selector)
      setTextColor(ContextCompat.getColor(context, currentDownloadSeasonState!!.selector))
    }
  }

  override fun filterDownload(item: Serializable): Boolean = true
  override val bufferKey: String get() = "TV_SHOW_FAVORITE_REMOVE_ITEM"
  override val shouldFetch: Boolean get() = true

  companion object {
    private const val ZERO_DURATION = 0L
    /**
     * Bundle key for selectedSeason.
     */
    private const val LAST_CHECKED_SEASON = "LAST CHECKED SEASON"

    /**
     * Builds the fragment with the show already set as its data.
     */
    fun create(tvShow: TvShow): TvShowDetailsFragment =
      TvShowDetailsFragment().apply {
        data = tvShow
      }
  }
}
