/*
 * Opens the season-selection dialog for the fragment's current season and hands it a
 * SeasonSelectionHandler built from the fragment and spinner.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.ui.widgets.MoreEpisodesSpinner
import io.norvaza.phonetvshowplayer.utils.showSelectSeasonsDialog

internal class EpisodesDialogSeasonAction(
    private val seasonsSize: Int,
    private val fragment: TvShowVLCPlayerFragment,
    private val dialogSeasons: List<Season>,
    private val spinner: MoreEpisodesSpinner
) :
    () -> Unit {
    override fun invoke() {
        // With one season or none there is nothing to switch to, so the action does nothing.
        if (seasonsSize > 1) {
            // Also does nothing while the fragment has no selected season.
            fragment.selectedSeason?.let { selectedSeason ->
                showSelectSeasonsDialog(
                    fragment.requireContext(),
                    selectedSeason,
                    dialogSeasons,
                    SeasonSelectionHandler(fragment, spinner)
                )
            }
        }
    }
}
