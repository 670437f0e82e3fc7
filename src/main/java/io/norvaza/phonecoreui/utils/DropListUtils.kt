package io.norvaza.phonecoreui.utils

import android.content.Context
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonetvshowplayer.ui.dialogs.SelectSeasonsDialog

fun showSelectSeasonsDialog(context: Context, selectedSeason: Season, seasons: List<Season>, onType: (Season) -> Unit) {
    // Opens a season picker, passing the chosen Season to onType. The current index comes from
    // indexOf, which is -1 if the season is absent.
    SelectSeasonsDialog(context, seasons, { onType(seasons[it]) }, { seasons.indexOf(selectedSeason) }).show()
}
