/*
 * Draws the downloaded episodes of the show in state.clickedTvShow: a header row with a back
 * arrow, the title and either a cancel link or a more icon, then an animated selection row, then
 * the download list. All data is read from DownloadScreenUiState, and every user action goes out
 * through the callbacks, so the screen keeps no state of its own. When a show is set, it asks the
 * caller to check that show's episodes. It leaves through onBackClick once the state reports none.
 * A system back press first pops a child fragment of the hosting DownloadFragment if one exists.
 */
package io.norvaza.downloads.ui.screen

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction
import io.norvaza.core.interfaces.GetSingleClickerInstance
import io.norvaza.downloads.R
import io.norvaza.downloads.model.DownloadScreenUiState
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.ui.DownloadFragment
import io.norvaza.downloads.ui.list.DownloadList
import io.norvaza.downloads.ui.views.SelectRow
import io.norvaza.phonecoreui.extension.singleClickable

@Composable
fun EpisodeDownloadScreen(
    state: DownloadScreenUiState,
    playVODAction: PlayVODNavigationAction,
    openTvShowModalSheetCallback: (TvShowDownloadCompose) -> Unit,
    openPlayableModalSheetCallback: (DownloadPlayableItem) -> Unit,
    toggleSelectModeCallback: () -> Unit,
    selectAllCallback: (Boolean) -> Unit,
    deleteEpisodesCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    onBackClick: () -> Unit,
    checkEpisodesCallback: (String) -> Unit,
    profileAge: Int?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // If the host is not an AppCompatActivity, parentFragment and singleClickHandler stay null.
    // Back then always goes to onBackClick.
    val activity = context as? AppCompatActivity
    // Takes the first fragment in the activity's fragment manager that is a DownloadFragment, or
    // null if there is none.
    val parentFragment =
        activity?.supportFragmentManager?.fragments?.find { it is DownloadFragment }
    // Is null when the activity does not implement GetSingleClickerInstance. It is passed only to
    // the more icon's singleClickable.
    val singleClickHandler = (activity as? GetSingleClickerInstance)?.singleClickHandler

    // Catches the system back press while this screen is composed, so nested child fragments close
    // one at a time before the screen itself is left.
    BackHandler {
        // The comparison with true turns a missing fragment or manager into false, so those cases
        // fall through to onBackClick.
        if (parentFragment?.childFragmentManager?.fragments?.isNotEmpty() == true)
            parentFragment.childFragmentManager.popBackStack()
        else
            onBackClick()
    }


    // Nothing is drawn until a show is clicked. checkEpisodesCallback fires once each time a
    // different show is set.
    state.clickedTvShow?.let { tvShow ->
        LaunchedEffect(tvShow.id) {
            checkEpisodesCallback(tvShow.id)
        }
        // Keyed on hasEpisodes as well as the id, so it runs again when the flag changes, for
        // example after deleteEpisodesCallback removes the last episode. If the flag is already
        // false when a show is first set, it goes back at once.
        LaunchedEffect(tvShow.id, state.hasEpisodes) {
            if (!state.hasEpisodes) onBackClick.invoke() // Go back if no episodes are left
        }

        Column(
            modifier = modifier.background(colorResource(R.color.colorPrimary)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.default_margin)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back arrow calls onBackClick directly and does not pop child fragments the
                // way BackHandler does.
                Image(
                    modifier = Modifier
                        .size(dimensionResource(R.dimen.default_margin_big))
                        .clickable { onBackClick() },
                    painter = painterResource(R.drawable.ic_new_arrow_back),
                    contentDescription = null
                )
                // weight(1f) gives the title all remaining width, which pushes the cancel text or
                // more icon to the far end of the row.
                Text(
                    text = tvShow.title,
                    modifier = Modifier
                        .padding(start = dimensionResource(R.dimen.default_margin))
                        .weight(1f),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_big).value.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp
                    )
                )

                // In select mode the more icon becomes a cancel text. It calls the same toggle
                // that DownloadList receives, so it switches select mode off again.
                if (state.isInSelectMode) {
                    Text(
                        modifier = Modifier.clickable { toggleSelectModeCallback() },
                        text = stringResource(R.string.cancel),
                        style = TextStyle(
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                            fontWeight = FontWeight(500),
                            letterSpacing = 0.1.sp
                        )
                    )
                } else {
                    Image(
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.default_margin_big))
                            .singleClickable(
                                singleClickHandler = singleClickHandler,
                                onClick = { openTvShowModalSheetCallback.invoke(tvShow) }),
                        painter = painterResource(R.drawable.ic_more_vert),
                        contentDescription = null
                    )
                }
            }

            // Fade and expand run together for 400 ms on entry. tween(400, 400) means a 400 ms
            // animation after a 400 ms delay, so on exit the row stays fully shown for 400 ms and
            // then fades and shrinks, 800 ms in all.
            AnimatedVisibility(
                visible = state.isInSelectMode,
                enter = fadeIn(animationSpec = tween(400)) + expandVertically(
                    animationSpec = tween(400)
                ),
                exit = fadeOut(animationSpec = tween(400, 400)) + shrinkVertically(
                    animationSpec = tween(400, 400)
                )
            ) {
                // Gets the whole state together with the select-all and delete callbacks, and is
                // shown only while select mode is on.
                SelectRow(
                    state,
                    selectAllCallback,
                    deleteEpisodesCallback,
                    Modifier.padding(top = dimensionResource(R.dimen.default_margin_small))
                )
            }

            // Clicks on show items do nothing here, because onTvShowClick is an empty lambda. The
            // top padding switches at once between the big and small margin when select mode
            // toggles, while the selection row above animates over 400 ms or more.
            DownloadList(
                items = state.seasonsAndEpisodes,
                playVODAction = playVODAction,
                openPlayableModalSheetCallback = openPlayableModalSheetCallback,
                toggleSelectModeCallback = toggleSelectModeCallback,
                onCheckboxClick = onCheckboxClick,
                onTvShowClick = { },
                profileAge = profileAge,
                isInSelectMode = state.isInSelectMode,
                modifier = Modifier.padding(
                    start = dimensionResource(R.dimen.default_margin),
                    end = dimensionResource(R.dimen.default_margin),
                    top = if (state.isInSelectMode) dimensionResource(R.dimen.default_margin_big)
                    else dimensionResource(R.dimen.default_margin_small)
                )
            )
        }
    }
}
