/*
 * Shows a screen for picking a profile avatar from paged avatar categories, driven by
 * ProfileScreenViewModel. It reads the general and avatar screen states and a paging flow from the
 * view model, asks for avatars once on entry when the general state calls for a fetch, and goes
 * back to the screen held in previousScreen from either the back arrow or an avatar choice. A
 * loading dialog covers the screen while the paged list is refreshing.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.list.ProfileAvatarList
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

@Composable
fun ProfileAvatarScreen(
    viewModel: ProfileScreenViewModel,
    modifier: Modifier = Modifier
) {
    // Both states are collected with the lifecycle, so collection pauses while the screen is below
    // STARTED and the last values are kept for recomposition.
    val generalScreenState by viewModel.generalProfileScreenState.collectAsStateWithLifecycle()
    val screenState by viewModel.profileAvatarScreenState.collectAsStateWithLifecycle()
    // Collected into lazy paging items that ProfileAvatarList pages through and whose load state
    // drives the dialog below.
    val items = viewModel.avatarCategoriesPagingData.collectAsLazyPagingItems()

    BackHandler(false) {
        viewModel.goToProfileScreen(
            profileScreen = screenState.previousScreen,
            shouldFetchData = false,
        )
    }

    // With Unit as the key this runs once each time the screen enters composition, reading
    // shouldFetchData only at that moment; a later change of the flag does not start another
    // fetch.
    LaunchedEffect(Unit) {
        if (generalScreenState.shouldFetchData) {
            viewModel.fetchAvatars()
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.default_margin),
                top = dimensionResource(id = R.dimen.default_margin_big)
            )
        ) {
            // Back arrow that returns to previousScreen without requesting a new fetch, the same
            // call the avatar click ends with.
            androidx.compose.foundation.Image(
                painter = painterResource(id = R.drawable.ic_new_arrow_back),
                modifier = Modifier
                    .size(dimensionResource(id = R.dimen.default_margin_big))
                    .clickable(onClick = {
                        viewModel.goToProfileScreen(
                            profileScreen = screenState.previousScreen,
                            shouldFetchData = false,
                        )
                    }),
                contentDescription = null
            )
            androidx.compose.material.Text(
                text = stringResource(R.string.choose_avatar),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.default_margin_small)
                ),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = dimensionResource(id = R.dimen.text_big).value.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                )
            )
        }
        // On a click the avatar is saved before navigating, and both calls use previousScreen, so
        // the choice is stored against the screen the user returns to.
        ProfileAvatarList(
            avatarCategories = items,
            modifier = Modifier.padding(
                top = dimensionResource(id = R.dimen.default_margin)
            ),
            onAvatarClick = {
                viewModel.updateProfileAvatar(
                    avatar = it,
                    profileScreen = screenState.previousScreen
                )
                viewModel.goToProfileScreen(
                    profileScreen = screenState.previousScreen,
                    shouldFetchData = false,
                )
            }
        )
    }

    // Only the refresh state opens the dialog, so appending further pages while scrolling leaves
    // the list visible; the dialog is always composed and just toggled by the flag.
    if (items.loadState.refresh is LoadState.Loading) {
        LoadingDialog(isLoading = true)
    } else {
        LoadingDialog(isLoading = false)
    }
}
