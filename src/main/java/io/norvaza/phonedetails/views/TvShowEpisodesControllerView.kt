/*
 * Draws the episodes header of a TV show details screen: a title, a season dropdown, and either a
 * download-season button or a mark-as-watched control. TvShowEpisodesControllerView reads the
 * seasons once per composition through seasonsProvider, turns them into dropdown labels, and
 * reports a pick back to the caller as a list index through onSeason. allowDownload picks the
 * layout: when true the download button sits beside the dropdown and the watched control gets its
 * own line below; when false the watched control takes the button's place in the row.
 * MarkSeasonWatchedView is used by both layouts and only reflects the seasonIsWatched flag it is
 * given.
 */
package io.norvaza.phonedetails.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.tvshow.Season
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.SpinnerDropdown
import io.norvaza.phonedetails.R
import io.norvaza.phonedetails.state.DownloadSeasonButtonState

/**
 * selectedItem must be the same text as some season.number.toString(), because it is formatted
 * with the same season_dropdown string as each item and then looked up among them. The caller owns
 * selection, watched and download state and gets changes back only through the callbacks.
 */
@Composable
fun TvShowEpisodesControllerView(
    selectedItem: String?,
    seasonIsWatched: Boolean,
    seasonState: DownloadSeasonButtonState,
    allowDownload: Boolean,
    seasonsProvider: () -> List<Season>,
    onSeason: (Int) -> Unit,
    onDownloadSeason: () -> Unit,
    onSeasonWatched: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val seasons = seasonsProvider()
    val context = LocalContext.current
    // Remembered so one interaction source lasts across recompositions; the button's
    // interactionSource and its indication modifier both use it, so the ripple follows the
    // button's own presses.
    val buttonInteractionSource = remember {
        MutableInteractionSource()
    }
    // Bottom padding depends on allowDownload, the same flag that decides whether an extra
    // watched-control line is drawn under the row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = dimensionResource(id = R.dimen.default_margin_big),
                end = dimensionResource(id = R.dimen.default_margin),
                bottom = dimensionResource(id = if (allowDownload) R.dimen.default_margin_small else R.dimen.details_episode_margin)
            ),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(space = dimensionResource(id = R.dimen.default_margin))
    ) {
        Text(
            text = stringResource(id = R.string.details_episodes),
            fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
            fontWeight = FontWeight.W500,
            color = Color.White,
            letterSpacing = 0.15.sp
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Labels here and selectedSeason below come from the same format resource, so the
            // selected index is found by comparing DropdownItem values. For seasons numbered 1, 2
            // and 3 with selectedItem "2", the match is at index 1. If nothing matches, indexOf
            // gives -1. If two seasons share a number, the first one wins.
            val seasonsDropdown = seasons.map { season -> DropdownItem(context.resources.getString(R.string.season_dropdown, season.number.toString())) }
            // With one season or none, the dropdown is disabled and drawn as plain text: no start
            // padding, a transparent background and no arrow icon. This flag affects only the
            // dropdown, not the download button.
            val downloadSeasonsEnabled = seasons.size > 1
            val selectedSeason = context.resources.getString(R.string.season_dropdown, selectedItem)
            // onItemSelected maps the chosen item back to its position in seasonsDropdown, which
            // follows the order of seasons. onSeason therefore receives a list index, not a season
            // number: with seasons 2 and 3, picking the label for 3 sends 1.
            SpinnerDropdown(
                modifier = Modifier
                    .width(dimensionResource(id = R.dimen.details_spinner_width))
                    .height(dimensionResource(id = R.dimen.details_spinner_height)),
                items = seasonsDropdown,
                text = selectedSeason,
                selectedIndex = seasonsDropdown.indexOf(DropdownItem(text = selectedSeason)),
                textStyle = MaterialTheme.typography.body2.copy(color = Color.White, lineHeight = MaterialTheme.typography.body2.fontSize, textAlign = TextAlign.Start),
                contentPadding = if (downloadSeasonsEnabled) PaddingValues(start = dimensionResource(id = R.dimen.default_margin_small)) else PaddingValues(0.dp),
                backgroundColor = if (downloadSeasonsEnabled) colorResource(id = R.color.dark_gray) else Color.Transparent,
                isEnabled = downloadSeasonsEnabled,
                icon = if (downloadSeasonsEnabled) R.drawable.ic_arrow_drop_down else null,
                onItemSelected = { selectedSeason ->
                    onSeason(seasonsDropdown.indexOf(selectedSeason))
                },
                cornerRadius = dimensionResource(id = R.dimen.default_rounded_corner),
                dropDownItemHeight = dimensionResource(id = R.dimen.details_spinner_height)
            )
            if (allowDownload) {
                // A black ripple at half alpha on press, provided only around the button, so
                // ripples elsewhere keep whatever the surrounding composition supplies.
                val rippleConfig = RippleConfiguration(color = Color.Black, rippleAlpha = RippleAlpha(pressedAlpha = 0.50f, focusedAlpha = 1f, draggedAlpha = 1f, hoveredAlpha = 1f))
                // The weighted spacer takes all free width, pushing the button to the end of the
                // row beside the dropdown.
                Spacer(modifier = Modifier.weight(weight = 1f))
                CompositionLocalProvider(LocalRippleConfiguration provides rippleConfig) {
                    // The button is enabled only in the Download state. Every other state still
                    // draws its own icon, text and border colour from seasonState, but taps are
                    // ignored.
                    OutlinedButton(
                        onClick = onDownloadSeason,
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.button_rounded_corner)),
                        enabled = seasonState == DownloadSeasonButtonState.Download,
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.tv_show_download_button_height))
                            .indication(buttonInteractionSource, ripple()),
                        interactionSource = buttonInteractionSource,
                        border = BorderStroke(width = dimensionResource(id = R.dimen.tv_show_download_button_stroke), color = colorResource(id = seasonState.colorRes)),
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(horizontal = dimensionResource(id = R.dimen.padding_xlarge), vertical = dimensionResource(id = R.dimen.padding_normal))
                    ) {
                        Icon(
                            painter = painterResource(id = seasonState.drawableRes),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            tint = colorResource(id = seasonState.colorRes)
                        )
                        Text(
                            text = stringResource(id = seasonState.textRes),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = colorResource(id = seasonState.colorRes),
                            letterSpacing = (-0.175).sp
                        )
                    }
                }
            } else {
                // A fixed gap instead of a weighted one, so with SpaceBetween the watched control
                // lands at the far end of the row.
                Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.default_margin)))
                MarkSeasonWatchedView(
                    seasonIsWatched = seasonIsWatched,
                    modifier = Modifier.clickable(onClick = onSeasonWatched)
                )
            }
        }
        // In the download layout, the watched control appears on its own line, aligned to the end
        // of the column under the button.
        if (allowDownload) {
            MarkSeasonWatchedView(
                seasonIsWatched = seasonIsWatched,
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(onClick = onSeasonWatched)
            )
        }
    }
}

/**
 * Handles no clicks itself. Both callers add clickable through modifier, so the whole row, icon
 * and text together, is the touch target.
 */
@Composable
fun MarkSeasonWatchedView(
    seasonIsWatched: Boolean,
    modifier: Modifier = Modifier
) {
    // The brand colour marks a watched season and grey4 an unwatched one. The icon and the text
    // share this colour so they always change together.
    val iconColor = if (seasonIsWatched) Color(color = getBrandColor(context = LocalContext.current)) else colorResource(id = R.color.grey4)
    // The label switches between the watched and mark-as-watched strings on the same flag, so the
    // control shows either a status or an action.
    val watchedSeasonText = if (seasonIsWatched) R.string.watched else R.string.season_mark_as_watched

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_watched_episodes),
            contentDescription = null,
            tint = iconColor
        )
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.padding_smaller)))
        Text(
            text = stringResource(id = watchedSeasonText),
            fontSize = dimensionResource(id = R.dimen.text_smallest).value.sp,
            color = iconColor,
            letterSpacing = 0.4.sp
        )
    }
}
