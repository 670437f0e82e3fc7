/*
 * Handles a season pick from the episodes spinner. If the fragment has data for the season, the
 * handler clears the episode list, asks the media view model for that season's episodes, relabels
 * the spinner and records the season as selected. Otherwise it runs a no-op block through
 * ifNetworkDisconnected.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreui.extension.ifNetworkDisconnected
import io.norvaza.phonetvshowplayer.R
import io.norvaza.phonetvshowplayer.ui.widgets.MoreEpisodesSpinner

class SeasonSelectionHandler(
    private val fragment: TvShowVLCPlayerFragment,
    private val spinner: MoreEpisodesSpinner
) : (Season) -> Unit {

    override fun invoke(selectedSeason: Season) {
        // In the else branch the spinner label and selectedSeason stay unchanged.
        if (fragment.isSeasonDataIsNotEmpty(selectedSeason)) {
            fragment.moreEpisodesAdapter.submitList(listOf())
            fragment.mediaViewModel.updateEpisodes(
                fragment.tvShow?.id ?: "tvShow not found",
                selectedSeason.number
            )
            spinner.apply {
                text = fragment.getString(R.string.season_dropdown, selectedSeason.number.toString())
            }
            fragment.selectedSeason = selectedSeason
        } else {
            fragment.ifNetworkDisconnected(block = SeasonDialogActivityIgnorer)
        }
    }
}
