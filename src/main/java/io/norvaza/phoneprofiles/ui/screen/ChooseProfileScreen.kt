/*
 * Renders the profile chooser from two view-model state flows: a title, an info icon, the profile
 * list, an edit/done toggle and a loading dialog. On first composition the screen reads live
 * connectivity and passes the offline flag to the view model. Whenever that flag changes to online
 * and the general state asks for data, profiles are fetched. Taps go through the view model to
 * select, activate or navigate, or fall back to a network snackbar or a subscribers-only dialog.
 * The private extension at the end builds that snackbar.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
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
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.SnackBarUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phoneprofiles.R
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showForSubscribersOnlyDialog
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.ui.list.ChooseProfileList
import io.norvaza.phoneprofiles.ui.utils.DEFAULT_PROFILE_ID
import io.norvaza.phoneprofiles.ui.utils.localProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

@Composable
fun ChooseProfileScreen(
    viewModel: ProfileScreenViewModel,
    modifier: Modifier = Modifier,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
) {
    // Both flows are collected with collectAsStateWithLifecycle, so by default collection pauses
    // while the lifecycle is below STARTED and the last value is kept until it resumes.
    val generalScreenState by viewModel.generalProfileScreenState.collectAsStateWithLifecycle()
    val screenState by viewModel.chooseProfileScreenState.collectAsStateWithLifecycle()
    // The activity from the composition local is used throughout for connectivity checks, the
    // brand tint, the trial flag and the dialogs, so this screen must be composed under a provider
    // of localProfileActivity.
    val activity = localProfileActivity.current

    // Keyed only on isOffline, so this runs on first composition and again each time the flag
    // flips. For example, a change from offline to online while shouldFetchData is true calls
    // fetchProfiles. A change in shouldFetchData alone does not restart the effect, because it is
    // read here but is not a key.
    LaunchedEffect(screenState.isOffline) {
        if (!screenState.isOffline && generalScreenState.shouldFetchData) {
            viewModel.fetchProfiles()
        }
    }

    // Keyed on Unit, so this runs once each time the screen enters composition. The value it sets
    // can change isOffline and so restart the effect above.
    LaunchedEffect(Unit) {
        val isOffline = !NetworkUtils.isConnected(activity)
        viewModel.setOfflineMode(isOffline)
    }

    Box(modifier = modifier) {
        // TITLE
        Text(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big))
                .align(Alignment.TopCenter),
            text = stringResource(R.string.choose_profile),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.white),
                fontSize = dimensionResource(R.dimen.text_big).value.sp,
                fontWeight = FontWeight.W500,
                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
            )
        )

        // ICON_INFO
        AnimatedVisibility(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.default_margin_big),
                    end = dimensionResource(R.dimen.default_margin),
                )
                .align(Alignment.TopEnd),
            visible = !screenState.isEditMode,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The icon is inside AnimatedVisibility keyed on !isEditMode, so it fades out while
            // editing and can't be tapped then. A tap navigates to ABOUT_PROFILE with false as the
            // second argument.
            Image(
                modifier = Modifier.then(
                    with(sharedTransitionScope) {
                        // sharedBounds pairs this icon with any content that registers the same
                        // shared-content key in the shared transition scope.
                        // renderInOverlayDuringTransition = false keeps the icon drawn in its own
                        // layout position rather than in the transition overlay.
                        Modifier.sharedBounds(
                            sharedContentState = sharedTransitionScope.rememberSharedContentState(key = "TRANSITION_CHOOSE_PROFILE_TO_INFO_KEY"),
                            animatedVisibilityScope = animatedVisibilityScope,
                            enter = fadeIn(),
                            exit = fadeOut(),
                            resizeMode = SharedTransitionScope.ResizeMode.scaleToBounds(),
                            renderInOverlayDuringTransition = false
                        )
                    }
                )
                    .size(dimensionResource(R.dimen.default_margin_big))
                    .clickable { viewModel.goToProfileScreen(ProfileScreen.ABOUT_PROFILE, false) },
                painter = painterResource(id = R.drawable.ic_info_outline),
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color(activity.getBrandColor()))
            )
        }

        // CHOOSE_PROFILE_LIST
        ChooseProfileList(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_ultra_big))
                .align(Alignment.Center),
            profiles = screenState.profiles,
            isEditMode = screenState.isEditMode,
            isOffline = screenState.isOffline,
            isTrialAccount = activity.isTrialAccount(),
            onProfileClick = { profile ->
                when {
                    // Edit mode is checked first. Inside the network-connected guard, the tapped
                    // profile is selected before the view model is asked to open EDIT_PROFILE with
                    // true as the second argument.
                    screenState.isEditMode -> {
                        activity.ifNetworkConnected {
                            viewModel.selectProfile(profile.id)
                            viewModel.goToProfileScreen(ProfileScreen.EDIT_PROFILE, true)
                        }
                    }

                    // Offline, only the default profile can still be activated; any other id
                    // shows the network snackbar instead. Edit mode is checked first, so a tap in
                    // edit mode never activates a profile.
                    !NetworkUtils.isConnected(activity) && profile.id != DEFAULT_PROFILE_ID -> {
                        // The branch condition above checks live connectivity through NetworkUtils
                        // rather than screenState.isOffline, so it reflects the network at the
                        // moment of the tap.
                        activity.showNetworkSnackBar()
                    }

                    else -> viewModel.activateProfile(profile.id)
                }
            },
            onNewProfileClick = {
                when {
                    // The trial check comes first, so a trial account always gets the
                    // subscribers-only dialog, even when online. Only non-trial users reach the
                    // connectivity check that decides between CREATE_PROFILE and the network
                    // snackbar.
                    activity.isTrialAccount() -> activity.showForSubscribersOnlyDialog()
                    NetworkUtils.isConnected(activity) -> {
                        viewModel.goToProfileScreen(ProfileScreen.CREATE_PROFILE, false)
                    }

                    else -> activity.showNetworkSnackBar()
                }
            }
        )

        // EDIT BUTTON
        if (!screenState.isOffline) {
            // The toggle is not composed at all while isOffline is true. Hiding it does not reset
            // isEditMode, so only changeEditMode changes that flag.
            Button(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_infinity_big))
                    .align(Alignment.BottomCenter),
                onClick = viewModel::changeEditMode,
                shape = RoundedCornerShape(dimensionResource(R.dimen.profile_bigger_corner_radius)),
                contentPadding = PaddingValues(
                    horizontal = dimensionResource(R.dimen.default_margin),
                    vertical = dimensionResource(R.dimen.default_margin_small)
                ),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(
                        id = when {
                            // The colours swap with the mode. In edit mode the button has a white
                            // background with dark gray "done" text; otherwise it has a black
                            // background with white "edit" text. The white border stays the same
                            // in both modes.
                            screenState.isEditMode -> R.color.white
                            else -> R.color.black
                        }
                    ),
                ),
                border = BorderStroke(
                    width = dimensionResource(R.dimen.profile_stroke_width),
                    color = colorResource(id = R.color.white)
                )
            ) {
                Text(
                    style = TextStyle(
                        color = colorResource(
                            id = when {
                                screenState.isEditMode -> R.color.dark_gray
                                else -> R.color.white
                            }
                        ),
                        fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    ),
                    text = stringResource(
                        id = when {
                            screenState.isEditMode -> R.string.done
                            else -> R.string.edit
                        }
                    )
                )
            }
        }

        // LoadingDialog is composed on every pass, and its visibility is driven only by
        // screenState.isLoading.
        LoadingDialog(isLoading = screenState.isLoading)
    }
}

/**
 * Configures a SnackBarUtils builder on this activity with the message for choosing a non-default
 * profile without internet, then calls build(). Both the offline profile tap and the new-profile
 * tap share this helper.
 */
private fun ProfileActivity.showNetworkSnackBar() {
    SnackBarUtils.Builder(this).apply {
        setMessage(getString(R.string.select_not_default_profile_without_internet))
    }.build()
}
