/*
 * Shows the details screen for one TV show on top of a generic details base. When data arrives it
 * fills the main panel and chooses what the play button offers. updatePlayButton looks at the
 * recent episode: if it is unfinished, the button offers to resume it with its progress; if it is
 * finished, the button offers the next episode, which is stored in nextEpisode. play then uses
 * nextEpisode first, then the recent episode, then season 0 episode 0. nextEpisode and a reduced
 * copy of the show are saved in the instance state and read back in onCreate.
 */
package io.norvaza.tvplayberry.ui.fragment.details

import android.content.Context
import android.os.Bundle
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.textview.MaterialTextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.tvshow.TvShow
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.entity.tvshow.Coordinates
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvplayberry.R
import io.norvaza.tvplayberry.objects.NavigationUtils
import io.norvaza.tvplayberry.objects.PlayerUtils
import io.norvaza.tvplayberry.ui.fragment.settings.misc.FocusLinearLayout
import io.norvaza.tvplayberry.ui.viewholder.details.main.TvShowDetailsViewHolder
import io.norvaza.tvplayberry.ui.widget.OptionItemView
import io.norvaza.tvplayberry.ui.widget.PlaybackInfoItemView
import io.norvaza.data.getRecentEpisode
import io.norvaza.data.episodeNext
import io.norvaza.data.episodeAt

class TvShowDetailsFragment : AbsDetailsFragment<TvShow>(R.layout.fragment_tv_show_details) {
    override val viewModel by viewModels<DetailsTvShowViewModel> { appViewModelFactory }
    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }

    /**
     * Set only when the recent episode is finished and cleared when it is not, so a stale next
     * episode is never played after a resume.
     */
    private var nextEpisode: Episode? = null
    override val shouldFetch: Boolean
        get() = true
    override val bufferKey: String
        get() = "TV_SHOW_FAVORITE_REMOVE_ITEM"

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast gives null for a missing key or another type, and a null leaves nextEpisode
        // as it was.
        val episodeInstance = savedInstanceState?.getSerializable(NEXT_EPISODE_KEY) as? Episode
        if (episodeInstance != null) {
            nextEpisode = episodeInstance
        }
        val tvShowDetails = savedInstanceState?.getSerializable(KEY_TV_SHOW_RESTORE) as? TvShow
        if (tvShowDetails != null) {
            // This copy holds only the id and title written in onSaveInstanceState, not the full
            // show.
            data = tvShowDetails
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(NEXT_EPISODE_KEY, nextEpisode)
        data?.let { tvShow ->
            outState.putSerializable(KEY_TV_SHOW_RESTORE, TvShow(id = tvShow.id, title = tvShow.title))
        }
        super.onSaveInstanceState(outState)
    }


    override fun updatePlayButton() {
        data?.let { tvShow ->
            tvShow.getRecentEpisode()?.let { recentEpisode ->
                val timeRemaining = recentEpisode.duration - recentEpisode.progress
                val finished = recentEpisode.isFinished
                if (!finished) {
                    nextEpisode = null
                    playFromBeginningButton?.isVisible = true
                    // orZero turns a missing percentage into 0, and the factor of 100 scales a
                    // fraction such as 0.25 to 25.
                    playButton?.setProgress(recentEpisode.progressPercentage.orZero() * 100)
                    // The progress bar is shown only after more than 30 seconds were watched
                    playButton?.findViewById<LinearLayout>(R.id.progress)?.isGone =
                        recentEpisode.progress <= 30000L
                    playButton?.setOptionText(getString(
                        R.string.button_resume_tv_show,
                        recentEpisode.seasonNumber,
                        recentEpisode.episodeNumber
                    ))
                    playButton?.setTimeRemainingText(
                        getString(R.string.time_remaining, TimeUtils.getHourMin(timeRemaining)))
                } else {
                    // Focus moves to the play button before the other button is hidden, so it does
                    // not stay on a view that is gone.
                    if (playFromBeginningButton?.focused == true) playButton?.requestFocus()
                    playFromBeginningButton?.isGone = true
                    playButton?.findViewById<LinearLayout>(R.id.progress)?.isGone = true
                    // With no seasons, the option text keeps its previous value.
                    if (tvShow.seasons.isNotEmpty()) {
                        playButton?.setOptionText(getString(
                            R.string.button_play_tv_show,
                            recentEpisode.seasonNumber,
                            recentEpisode.episodeNumber
                        ))
                    }
                }
                // An unfinished episode stops here. Only a finished one goes on to have its next
                // episode computed.
                if (!recentEpisode.isFinished) return@let

                playFromBeginningButton?.isGone = true
                playButton?.findViewById<LinearLayout>(R.id.progress)?.isGone = true
                playButton?.findViewById<TextView>(R.id.option_text)?.isVisible = true
                // The recent coordinates are season and episode numbers, so the next episode is
                // found from the recent episode itself. When no episode follows it, the episode
                // at (0, 0) is used instead.
                nextEpisode = tvShow.episodeNext(recentEpisode) ?: tvShow.episodeAt(Coordinates(0, 0))
                // Each argument falls back to the episode at (0, 0) again when nextEpisode is
                // still null.
                playButton?.setOptionText(getString(
                    R.string.button_play_tv_show,
                    (nextEpisode ?: tvShow.episodeAt(Coordinates(0, 0)))?.seasonNumber,
                    (nextEpisode?.episodeNumber) ?: tvShow.episodeAt(Coordinates(0, 0))?.episodeNumber
                ))
            }
        }
    }

    /**
     * Records which button last held focus as a fixed position. Focus on any other view keeps the
     * previous position. The listener can outlive the view on the window; it then records nothing.
     */
    override val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        val layout: FocusLinearLayout = view?.findViewById(R.id.focus_button_layout) ?: return@OnGlobalFocusChangeListener
        // Positions 1 and 3 to 7 are assigned and no view maps to 2. requireView is reached only
        // after view was checked as non-null above.
        layout.lastSelectedPos = when (newFocus?.id) {
            requireView().findViewById<TextView>(R.id.read_more).id -> 1
            requireView().findViewById<PlaybackInfoItemView>(R.id.play_button).id -> 3
            requireView().findViewById<OptionItemView>(R.id.play_from_beginning_button).id -> 4
            requireView().findViewById<OptionItemView>(R.id.episodes_button).id -> 5
            requireView().findViewById<OptionItemView>(R.id.trailer_button).id -> 6
            requireView().findViewById<OptionItemView>(R.id.my_list_button).id -> 7
            else -> {
                layout.lastSelectedPos
            }
        }
    }

    override fun initViews() {
        requireView().findViewById<MaterialTextView>(R.id.duration_text).isGone = true
        super.initViews()
        // When a branding color exists, the episodes button gets a frame in that color; otherwise
        // its layout background stays.
        BrandingUtils.color?.let { color ->
            requireView().findViewById<OptionItemView>(R.id.episodes_button)?.background = getOptionItemFrame(color)
        }
        val episodesButton = requireView().findViewById<OptionItemView>(R.id.episodes_button)
        episodesButton.setOnClickListener {
            // data is read at click time, so a click before any data is set does nothing.
            data?.let {
                NavigationUtils.gotoTvShowEpisodes(episodesButton.context, it)
            }
        }
    }

    override fun onData(data: TvShow) {
        super.onData(data)
        detailsMain?.let {
            // A new view holder is made for each data update, and none is kept between updates.
            TvShowDetailsViewHolder(view = it).update(data)
        }
    }

    override fun play(context: Context, data: Identifiable) {
        if (data is TvShow) {
            // The coordinates are chosen in order: the computed next episode, then the recent
            // episode, then season 0 episode 0 when the show has no recent episode.
            PlayerUtils.play(
                context,
                tvShow = data,
                coordinates = nextEpisode?.coordinates
                    ?: data.getRecentEpisode()?.coordinates
                    ?: Coordinates(season = 0, episode = 0),
                playFromBeginning = playFromBeginning
            )
        }
    }

    companion object {
        private const val NEXT_EPISODE_KEY = "NEXT_EPISODE_KEY"
        private const val KEY_TV_SHOW_RESTORE = "KEY_TV_SHOW_RESTORE"

        /**
         * data is set before the fragment is attached. After a restore, onCreate replaces it with
         * the saved id and title copy when that copy exists.
         */
        fun create(tvShow: TvShow): TvShowDetailsFragment {
            return TvShowDetailsFragment().apply {
                data = tvShow
            }
        }
    }
}
