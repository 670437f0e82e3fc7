/*
 * Draws the phone-settings profile screen, which switches between two layouts on
 * state.expandSelectedProfile. One layout is the list of profiles plus the main settings list. The
 * other is a single enlarged avatar of the profile whose id matches viewModel.getCurrentId(). Both
 * layouts sit in one SharedTransitionLayout, so the avatar can animate as a shared element between
 * the profile list and the enlarged view. While the list layout is shown, the app-settings and
 * devices sub-screens slide in over it according to state.currentSettingsScreen, and an optional
 * blackout layer covers all of it.
 */
package io.norvaza.phonesettings.ui.screen

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import coil.compose.AsyncImage
import io.norvaza.core.di.actions.mobile.PhoneSettingsAction
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonesettings.R
import io.norvaza.phonesettings.state.PhoneSettingsScreenState
import io.norvaza.phonesettings.ui.views.list.MainSettingsList
import io.norvaza.phonesettings.ui.views.list.SettingsProfileList
import io.norvaza.phonesettings.utils.CurrentSettingsScreen
import io.norvaza.phonesettings.viewmodel.PhoneSettingsScreenViewModel

/**
 * Opting in to the experimental shared-transition API is needed because sharedElement and
 * rememberSharedContentState are used below.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ProfileSettingsScreen(
    state: PhoneSettingsScreenState,
    phoneSettingsAction: PhoneSettingsAction,
    viewModel: PhoneSettingsScreenViewModel,
    modifier: Modifier = Modifier
) {
    // The outer Box paints colorPrimary across the full size, so no other background shows while
    // AnimatedContent swaps its two layouts.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary))
    ) {
        // SharedTransitionLayout supplies the scope that sharedElement needs in both branches
        // below.
        SharedTransitionLayout {
            // A change of expandSelectedProfile runs AnimatedContent's default transition between
            // the branches, and the lambda's boolean names the target being drawn.
            AnimatedContent(
                targetState = state.expandSelectedProfile,
                label = "select_profile_transition"
            ) { expandSelectedProfile ->
                if(expandSelectedProfile) {
                    // Only entries that are Profile instances are searched. If none has the
                    // current id, selectedProfile is null, and the avatar below gets a null model
                    // and the fallback key.
                    val selectedProfile = state.profiles.filterIsInstance<Profile>().find { it.id == viewModel.getCurrentId() }
                    // The Box exists so align(Alignment.Center) can centre the avatar in the full
                    // screen.
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The image source prefers newAvatar.newAvatarUrl and falls back to
                        // avatarUrl. The shared-element key is "active_profile_avatar" followed by
                        // the id, for example "active_profile_avatar7" for id 7, or
                        // "active_profile_avatar1" when no profile was found. The top padding of
                        // bottom_bar_height moves the centred avatar down by that amount.
                        AsyncImage(
                            model = selectedProfile?.newAvatar?.newAvatarUrl ?: selectedProfile?.avatarUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .sharedElement(
                                    sharedContentState = rememberSharedContentState(key = "active_profile_avatar${selectedProfile?.id ?: 1}"),
                                    animatedVisibilityScope = this@AnimatedContent
                                )
                                .padding(top = dimensionResource(R.dimen.bottom_bar_height))
                                .size(dimensionResource(R.dimen.expanded_profile_avatar_size))
                                .align(Alignment.Center),
                            contentScale = ContentScale.Crop
                        )
                    }
                } else {
                    // In the collapsed branch this Column holds the profile list, a divider and
                    // the main settings. The later children of the branch are composed after it
                    // and are drawn on top of it.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.colorPrimary))
                    ) {
                        // Both the SharedTransitionLayout and AnimatedContent scopes are passed,
                        // so the list can declare its own shared elements in the same transition
                        // as the enlarged avatar.
                        SettingsProfileList(
                            state.profiles, state.activeProfileId, state.isProfileEditMode,
                            viewModel, phoneSettingsAction,
                            this@SharedTransitionLayout, this@AnimatedContent
                        )

                        // This Spacer draws a one-line divider of line_height in snack_bar_color.
                        // It is inset by default_margin on each side and sits default_margin_big
                        // below the profile list.
                        Spacer(
                            Modifier
                                .padding(
                                    start = dimensionResource(R.dimen.default_margin),
                                    end = dimensionResource(R.dimen.default_margin),
                                    top = dimensionResource(R.dimen.default_margin_big)
                                )
                                .fillMaxWidth()
                                .height(dimensionResource(R.dimen.line_height))
                                .background(colorResource(R.color.snack_bar_color))
                        )

                        // The whole screen state goes to MainSettingsList, with horizontal padding
                        // matching the divider's side inset.
                        MainSettingsList(
                            state, phoneSettingsAction, viewModel,

                            modifier = Modifier.padding(
                                horizontal = dimensionResource(R.dimen.default_margin)
                            )
                        )
                    }

                    // The app-settings overlay is visible only while currentSettingsScreen is
                    // APP_SETTINGS. An offset of { it } equals the full width, so with a width of
                    // 1080 px it enters from x = 1080 and exits back to that position. The slide
                    // and the fade read their durations from separate integer resources.
                    AnimatedVisibility(
                        state.currentSettingsScreen == CurrentSettingsScreen.APP_SETTINGS,
                        enter = slideInHorizontally(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_in_translate_duration)
                            ),
                            initialOffsetX = { it }
                        ) + fadeIn(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_in_fade_duration)
                            )
                        ),
                        exit = slideOutHorizontally(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_out_translate_duration)
                            ),
                            targetOffsetX = { it }
                        ) + fadeOut(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_out_fade_duration)
                            )
                        )
                    ) {
                        // SettingsScreen gets its own opaque colorPrimary background so the list
                        // underneath does not show through once the slide has finished.
                        SettingsScreen(
                            phoneSettingsAction, viewModel,
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.colorPrimary))
                        )
                    }

                    // The devices overlay uses the same right-edge slide and fade as the
                    // app-settings overlay, keyed on MY_DEVICES. It is composed later than that
                    // overlay, so if both were ever visible it would be drawn above it.
                    AnimatedVisibility(
                        state.currentSettingsScreen == CurrentSettingsScreen.MY_DEVICES,
                        enter = slideInHorizontally(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_in_translate_duration)
                            ),
                            initialOffsetX = { it }
                        ) + fadeIn(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_in_fade_duration)
                            )
                        ),
                        exit = slideOutHorizontally(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_out_translate_duration)
                            ),
                            targetOffsetX = { it }
                        )+ fadeOut(
                            animationSpec = tween(
                                durationMillis = integerResource(R.integer.anim_x_axis_out_fade_duration)
                            )
                        )
                    ) {
                        // DevicesScreen receives only the view model. Its full-size colorPrimary
                        // background hides the list beneath it.
                        DevicesScreen(
                            viewModel, modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.colorPrimary))
                        )
                    }

                    // Being the last child, the blackout Spacer covers the list and any open
                    // overlay with colorPrimary whenever showBlackout is true.
                    if(state.showBlackout) {
                        Spacer(Modifier
                            .fillMaxSize()
                            .background(colorResource(R.color.colorPrimary))
                        )
                    }
                }
            }
        }
    }
}
