/*
 * Builds the downloads screen as a column with three parts: a header row holding the title and a
 * select/cancel toggle, an animated selection bar, and the downloads list. It keeps no state of
 * its own. Everything it shows comes from DownloadScreenUiState, and every user action goes out
 * through the callbacks passed in. The single flag isInSelectMode sets the toggle's label and
 * colour, shows or hides the selection bar, and switches the list's mode, so toggling it updates
 * all three on the next recomposition.
 */
package io.norvaza.downloads.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.brandColor
import io.norvaza.downloads.R
import io.norvaza.downloads.model.DownloadScreenUiState
import io.norvaza.downloads.model.compose.TvShowDownloadCompose
import io.norvaza.downloads.model.interfaces.DownloadClickableItem
import io.norvaza.downloads.model.interfaces.DownloadPlayableItem
import io.norvaza.downloads.ui.list.DownloadList
import io.norvaza.downloads.ui.views.SelectRow
import io.norvaza.core.di.actions.mobile.PlayVODNavigationAction

/**
 * profileAge, shouldScroll and onScrolled are not read here and are only handed on to
 * DownloadList.
 */
@Composable
fun MovieTvShowDownloadsScreen(
    state: DownloadScreenUiState,
    playVODAction: PlayVODNavigationAction,
    openPlayableModalSheetCallback: (DownloadPlayableItem) -> Unit,
    toggleSelectModeCallback: () -> Unit,
    selectAllCallback: (Boolean) -> Unit,
    deleteItemsCallback: () -> Unit,
    onCheckboxClick: (DownloadClickableItem) -> Unit,
    onTvShowClick: (TvShowDownloadCompose) -> Unit,
    profileAge: Int?,
    shouldScroll: Boolean,
    onScrolled: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(colorResource(R.color.colorPrimary))
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.default_margin))
        ) {
            // weight(1f) lets the title take all free width in the row, which pushes the toggle to
            // the end edge. The font size reuses the dimen's numeric value as sp, so a 20dp dimen
            // becomes 20.sp and follows the user's font scale.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(R.string.downloads),
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    fontWeight = FontWeight(500),
                    color = colorResource(R.color.white),
                    letterSpacing = 0.15.sp
                )
            )

            // The same toggleSelectModeCallback is also given to DownloadList, so select mode can
            // be switched from this label or from the list.
            Text(
                modifier = Modifier
                    .clickable {
                        toggleSelectModeCallback()
                    },
                text = stringResource(if (state.isInSelectMode) R.string.cancel else R.string.select),
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                    fontWeight = FontWeight(500),
                    color = if (state.isInSelectMode) {
                        colorResource(R.color.white)
                    } else {
                        // Outside select mode the "select" label uses the brand colour read from
                        // the current Context. In select mode the "cancel" label is white.
                        Color(LocalContext.current.brandColor)
                    },
                    letterSpacing = 0.1.sp
                )
            )
        }

        // Entering plays fade and expand together over 400 ms with no delay. tween(400, 400) gives
        // the exit a 400 ms delay before its 400 ms animation, so the bar is gone 800 ms after
        // select mode ends.
        AnimatedVisibility(
            visible = state.isInSelectMode,
            enter = fadeIn(animationSpec = tween(400)) + expandVertically(tween(400)),
            exit = fadeOut(animationSpec = tween(400, 400)) + shrinkVertically(tween(400, 400))
        ) {
            // SelectRow receives the whole state rather than single fields, and its select-all and
            // delete actions go straight to the caller's callbacks.
            SelectRow(
                state = state,
                selectAllCallback = selectAllCallback,
                deleteCallback = deleteItemsCallback,
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_small))
            )
        }

        // isInSelectMode is passed apart from items, so the list's mode always matches the header
        // and the selection bar. The padding leaves out the bottom edge.
        DownloadList(
            items = state.downloads,
            playVODAction = playVODAction,
            openPlayableModalSheetCallback = openPlayableModalSheetCallback,
            toggleSelectModeCallback = toggleSelectModeCallback,
            onCheckboxClick = onCheckboxClick,
            onTvShowClick = onTvShowClick,
            profileAge = profileAge,
            isInSelectMode = state.isInSelectMode,
            shouldScroll = shouldScroll,
            onScrolled = onScrolled,
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.default_margin),
                    top = dimensionResource(R.dimen.default_margin),
                    end = dimensionResource(R.dimen.default_margin)
                )
        )
    }
}
