/*
 * Opens the season picker with the current season's index preselected and turns a clicked index
 * back into its Season for onType; a season missing from the list gives index -1.
 */
package io.norvaza.phonetvshowplayer.utils

import android.content.Context
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.ui.dialogs.SelectSeasonsDialog

fun showSelectSeasonsDialog(
    context: Context,
    selectedSeason: Season,
    seasons: List<Season>,
    onType: (Season) -> Unit
) {
    SelectSeasonsDialog(
        context = context,
        seasons = seasons,
        onItemClick = { onType(seasons[it]) },
        selectedIndex = seasons.indexOf(selectedSeason)
    )
        .show()
}
