/*
 * Compose screen that shows a header row with a back arrow and title above a list of recent
 * changelogs. It asks the view model to load recent changelogs on first composition and collects
 * the view model's screen state flow, so the list appears once the state holds entries. Taps on
 * the back arrow and on list entries are handed straight to the caller's callbacks.
 */
package io.norvaza.phonechangelog.ui.recent.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import io.norvaza.core.viewmodel.ChangelogViewModel
import io.norvaza.data.response.changelog.ChangelogResponse
import io.norvaza.phonechangelog.R
import io.norvaza.phonechangelog.ui.recent.list.RecentChangelogList

@Composable
fun RecentChangelogScreen(
    viewModel: ChangelogViewModel,
    onBackClick: () -> Unit,
    onChangelogClick: (Pair<ChangelogResponse, Boolean>) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read directly from the view model on each recomposition, not from the state flow, so a
    // change to it alone does not trigger recomposition.
    val versionName = viewModel.versionName
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted
    // recomposes the screen.
    val recentChangelogState by viewModel.recentChangelogsScreenStateFlow.collectAsStateWithLifecycle()

    // The constant key means the fetch runs once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        viewModel.fetchRecentChangelogs()
    }

    Column(
        modifier =
            modifier
                .background(colorResource(R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    dimensionResource(R.dimen.default_margin),
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // A fixed-size icon that acts as the back button by calling onBackClick when tapped.
            Image(
                modifier =
                    Modifier
                        .size(dimensionResource(R.dimen.default_margin_big))
                        .clickable {
                            onBackClick.invoke()
                        },
                painter = painterResource(R.drawable.ic_new_arrow_back),
                contentDescription = null,
            )
            Text(
                modifier =
                    Modifier
                        .padding(start = dimensionResource(R.dimen.default_margin))
                        .weight(1f),
                text = stringResource(R.string.settings_whats_new),
                style =
                    TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = dimensionResource(R.dimen.text_big).value.sp,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.15.sp,
                    ),
            )
        }

        // With an empty changelog list only the header is drawn, with no empty-state message.
        if (recentChangelogState.changelogs.isNotEmpty()) {
            RecentChangelogList(
                modifier =
                    Modifier.padding(
                        top = dimensionResource(R.dimen.default_margin),
                        start = dimensionResource(R.dimen.default_margin),
                        end = dimensionResource(R.dimen.default_margin),
                    ),
                changelogs = recentChangelogState.changelogs,
                appVersion = versionName,
                onChangelogClick = onChangelogClick,
            )
        }
    }
}
