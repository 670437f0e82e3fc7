/*
 * Profile picker entry point: it reads the profile view model's state and the hosting activity's
 * intent extras, then either shows the animated profile screens or activates a profile without
 * showing them. Once the state's active profile id turns positive, an effect leaves for the
 * changelog or the home screen and finishes the task. The remembered showExitMask flag is the only
 * state shared between the two composables: the effect sets it and the choose-profile route reads
 * it. AnimatedProfilesScreen keeps its navigation back stack in step with the view model's
 * currentScreen and gives each route its own enter and exit animation.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import io.norvaza.core.di.actions.general.ProfileNavigationAction
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.stateflow.GeneralProfileScreenUiState
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.enumes.AgeRating
import io.norvaza.phoneprofiles.ui.activity.ProfileActivity
import io.norvaza.phoneprofiles.ui.utils.localProfileActivity
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

/**
 * Timing in milliseconds and the start or end scale used by the create and edit route transitions.
 */
private const val ANIMATION_DURATION_210 = 210
private const val ANIMATION_DURATION_300 = 300
private const val SCALE_VALUE = 0.8f
/**
 * Only this exact value sends a go-home launch down the auto-activation path; an id of 0 is
 * treated like any other id.
 */
private const val NOT_SELECTED_PROFILE_ID = -1

@Composable
fun ProfilesScreen(
    viewModel: ProfileScreenViewModel,
    settingsViewModel: SettingsViewModel,
    updateViewModel: UpdateViewModel,
    profileNavigationAction: ProfileNavigationAction,
    handleError: (DataErrorType) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // this function.
    val generalScreenState by viewModel.generalProfileScreenState.collectAsStateWithLifecycle()
    // Remembered across recompositions; only the changelog branch sets it to true.
    var showExitMask by remember { mutableStateOf(false) }
    val currentActivity: ProfileActivity = localProfileActivity.current
    val movieId = currentActivity.intent.getStringExtra("MOVIE_ID_EXTRA")
    val tvShowId = currentActivity.intent.getStringExtra("TV_SHOW_ID_EXTRA")

    // The safe cast turns a missing extra, or one of another type, into NO_RATING rather than
    // throwing.
    val ageRating = currentActivity.intent.getSerializableExtra("AGE_RATING_EXTRA") as? AgeRating
        ?: AgeRating.NO_RATING

    // Once a profile is active, leave for the changelog or the home screen
    LaunchedEffect(generalScreenState.activeProfileId) {
        // Both -1 and 0 fail this check, so nothing navigates until a positive id arrives.
        if (generalScreenState.activeProfileId > 0) {
            // `or` is the non-short-circuit form, so wasUpdated runs even when isInitialLaunch is
            // already true; the changelog is chosen only when the device is also online.
            if (
                (settingsViewModel.isInitialLaunch or updateViewModel.wasUpdated(currentActivity.profileNavigationAction.versionName))
                && NetworkUtils.isConnected(currentActivity)
            ) {
                profileNavigationAction.navigateToCurrentChangelog(
                    context = currentActivity,
                    isAutoStartLiveTv = false,
                    autoStartLiveTvId = null
                )
                // The flag makes the choose-profile route draw its black cover in place of the
                // list until the activity goes away.
                showExitMask = true
            } else {
                profileNavigationAction.navigateToHome(
                    context = currentActivity,
                    isShare = currentActivity.isShare,
                    movieId = movieId,
                    tvShowId = tvShowId,
                    ageRating = ageRating,
                    isTrialAccount = currentActivity.isTrialAccount()
                )
            }
            // Runs after either navigation and finishes this activity along with the activities
            // below it in the task that share its affinity.
            currentActivity.finishAffinity()
        }
    }

    if (currentActivity.isGoHome && generalScreenState.activeProfileId == NOT_SELECTED_PROFILE_ID) {
        if (NetworkUtils.isConnected(currentActivity)) {
            // With a remembered profile, nothing is drawn here; the view model's own
            // activeProfileId is activated straight away.
            if (settingsViewModel.rememberProfile) {
                viewModel.activateProfile(viewModel.activeProfileId, true)
            } else {
                AnimatedProfilesScreen(
                    state = generalScreenState,
                    model = viewModel,
                    showExitMask = showExitMask,
                    modifier = modifier
                )
            }
        } else {
            // Offline, the picker is never shown: the remembered id is activated, or 1 when no
            // profile is remembered.
            viewModel.activateProfile(
                if (settingsViewModel.rememberProfile) {
                    viewModel.activeProfileId
                } else {
                    1
                },
                true
            )
        }

    } else {
        // Any launch that is not go-home, or that already has a chosen profile, shows the picker.
        AnimatedProfilesScreen(
            state = generalScreenState,
            model = viewModel,
            showExitMask = showExitMask,
            modifier = modifier
        )
    }
    // This runs on every recomposition while the state holds an error, so handleError can get the
    // same value more than once.
    generalScreenState.error?.let { handleError(it) }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun AnimatedProfilesScreen(
    state: GeneralProfileScreenUiState,
    model: ProfileScreenViewModel,
    showExitMask: Boolean,
    modifier: Modifier = Modifier
) {
    val navController: NavHostController = rememberNavController()
    // Read once, so the NavHost graph keeps its first start route; later screen changes reach the
    // back stack only through the effect below.
    val startDestination = remember { state.currentScreen }
    LaunchedEffect(state.currentScreen) {
        // Using popUpTo on the target route with inclusive set drops any existing copy of that
        // route and everything above it before pushing. For a stack of CHOOSE_PROFILE then
        // EDIT_PROFILE, a switch to CHOOSE_PROFILE leaves a single fresh CHOOSE_PROFILE. On the
        // first run this replaces the start entry with a new one.
        navController.navigate(state.currentScreen.name) {
            popUpTo(state.currentScreen.name) {
                inclusive = true
            }
        }
    }
    // The shared scope is passed to the choose and about screens together with each route's
    // animated scope, so those two screens can animate shared elements between them.
    SharedTransitionLayout {
        NavHost(
            navController = navController,
            startDestination = startDestination.name
        ) {
            composable(route = ProfileScreen.CHOOSE_PROFILE.name) {
                // Black cover while the activity is closing
                if(showExitMask) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black)
                    )
                } else {
                    ChooseProfileScreen(
                        viewModel = model,
                        modifier = modifier,
                        sharedTransitionScope = this@SharedTransitionLayout,
                        animatedVisibilityScope = this
                    )
                }
            }
            composable(
                route = ProfileScreen.ABOUT_PROFILE.name,
            ) {
                AboutProfileScreen(
                    viewModel = model,
                    modifier = modifier,
                    sharedTransitionScope = this@SharedTransitionLayout,
                    animatedVisibilityScope = this
                )
            }

            // Enter grows from 0.8 to full size over 300 ms while fading in over 210 ms, so it is
            // fully opaque before it finishes scaling. Exit shrinks back to 0.8 and fades out,
            // both over 300 ms.
            composable(
                route = ProfileScreen.CREATE_PROFILE.name,
                enterTransition = {
                    scaleIn(
                        animationSpec = tween(ANIMATION_DURATION_300),
                        initialScale = SCALE_VALUE
                    ) + fadeIn(animationSpec = tween(ANIMATION_DURATION_210))
                },
                exitTransition = {
                    scaleOut(
                        animationSpec = tween(ANIMATION_DURATION_300),
                        targetScale = SCALE_VALUE
                    ) + fadeOut(animationSpec = tween(ANIMATION_DURATION_300))
                }
            ) {
                CreateProfileScreen(
                    viewModel = model,
                    modifier = modifier
                )
            }

            // The transitions match the create route, but popEnterTransition is None, so coming
            // back to this route from a screen above it shows it at once with no scale or fade.
            composable(
                route = ProfileScreen.EDIT_PROFILE.name,
                enterTransition = {
                    scaleIn(
                        animationSpec = tween(ANIMATION_DURATION_300),
                        initialScale = SCALE_VALUE
                    ) + fadeIn(animationSpec = tween(ANIMATION_DURATION_210))
                },
                exitTransition = {
                    scaleOut(
                        animationSpec = tween(ANIMATION_DURATION_300),
                        targetScale = SCALE_VALUE
                    ) + fadeOut(animationSpec = tween(ANIMATION_DURATION_300))
                },
                popEnterTransition = { EnterTransition.None }
            ) {
                ProfileDetailsScreen(
                    viewModel = model,
                    modifier = modifier
                )
            }
            // The screen slides up into the container and slides down when it leaves. The spring
            // animates an IntOffset, so its visibility threshold is the IntOffset one.
            composable(
                route = ProfileScreen.PROFILE_AVATARS.name,
                enterTransition = {
                    slideIntoContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Up,
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMediumLow,
                            visibilityThreshold = IntOffset.VisibilityThreshold
                        )
                    )
                },
                exitTransition = {
                    slideOutOfContainer(
                        towards = AnimatedContentTransitionScope.SlideDirection.Down,
                        animationSpec = spring(
                            stiffness = Spring.StiffnessMediumLow,
                            visibilityThreshold = IntOffset.VisibilityThreshold
                        )
                    )
                }
            ) {
                ProfileAvatarScreen(
                    viewModel = model,
                    modifier = modifier
                )
            }
        }
    }

}
