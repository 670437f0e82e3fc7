/*
 * Applies a season chosen in the dialog, but only when the fragment reports data for it: it
 * empties the episode list, asks the media view model to load that season, relabels the spinner
 * and records the selection.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.ui.widgets.MoreEpisodesSpinner
import kotlin.collections.emptyList

class SeasonSelectedHandler(

    private val fragment: TvShowPlayerFragment,
    private val spinner: MoreEpisodesSpinner

) : (Season) -> Unit {

    override fun invoke(selectedSeason: Season) {
        if (fragment.isSeasonDataIsNotEmpty(selectedSeason)) {
            // Clears the old season's episodes from the adapter before the reload is requested.
            fragment.moreEpisodesAdapter.submitList(emptyList())
            // With no show loaded, the placeholder text itself is sent as the id.
            val tvShowId = fragment.tvShow?.id ?: "tvShow not found"
            val seasonNumber = selectedSeason.number
            fragment.mediaViewModel.updateEpisodes(tvShowId, seasonNumber)
            spinner.text = fragment.getString(R.string.season_dropdown, "${selectedSeason.number}")
            fragment.selectedSeason = selectedSeason
        }
    }
}
