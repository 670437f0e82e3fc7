/*
 * Opens the season picker when invoked and passes each pick to a SeasonSelectedHandler bound to
 * the same fragment and spinner.
 */
package io.norvaza.phonetvshowplayer.ui

import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.ui.widgets.MoreEpisodesSpinner
import io.norvaza.phonetvshowplayer.utils.showSelectSeasonsDialog

class SeasonsDialogLauncher(

    private val seasonsSize: Int,
    private val fragment: TvShowPlayerFragment,
    private val dialogSeasons: List<Season>,
    private val spinner: MoreEpisodesSpinner

) : () -> Unit {

    override fun invoke() {
        showSeasonsDialog()
    }

    private fun showSeasonsDialog() {
        // With one season or none, or with no current selection, no dialog is shown, because the
        // dialog is always given the current season.
        if (seasonsSize > 1) {
            fragment.selectedSeason?.let {
                showSelectSeasonsDialog(fragment.requireContext(), it, dialogSeasons, SeasonSelectedHandler(fragment, spinner))
            }
        }
    }
}
