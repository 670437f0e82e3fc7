/*
 * Edit screen for one phone profile, drawn with Compose from two view-model state flows: the
 * general profile state decides whether to load, and the details state gives the avatar, name,
 * type, birth date, id and flags. It loads the selected profile on entry, and lets the user change
 * the avatar, rename, save or delete the profile. It leaves when the details state reports a
 * delete or an update. How it leaves depends on activity.editProfile: in that mode the activity is
 * finished, otherwise the view model navigates back to CHOOSE_PROFILE.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phonecoreui.utils.showDeleteActiveProfileWarning
import io.norvaza.phonecoreui.utils.showDeleteProfileDialog
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.ui.utils.DEFAULT_PROFILE_ID
import io.norvaza.phoneprofiles.ui.utils.localProfileActivity
import io.norvaza.phoneprofiles.ui.views.AvatarImageInEditMode
import io.norvaza.phoneprofiles.ui.views.ProfileTextInputField
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

/**
 * Stateless apart from the collected flows; every user action goes through viewModel or the
 * activity from localProfileActivity.
 */
@Composable
fun ProfileDetailsScreen(viewModel: ProfileScreenViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle gives a State whose .value is read inside composition and
    // callbacks, so clicks always see the latest profile rather than a captured copy.
    val generalScreenUiState = viewModel.generalProfileScreenState.collectAsStateWithLifecycle()
    val detailsScreenUiState = viewModel.profileDetailsScreenState.collectAsStateWithLifecycle()
    // The activity supplies editProfile and editProfileId and is the target of finish() and the
    // network checks.
    val activity = localProfileActivity.current

    // Keyed on Unit, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (generalScreenUiState.value.shouldFetchData)
            // In edit mode the activity's editProfileId picks the profile; otherwise null is
            // passed and the view model chooses which profile to load.
            viewModel.fetchSelectedProfile(if (activity.editProfile) activity.editProfileId else null)
    }

    // Keyed on both flags, so the effect restarts whenever either changes. The inner check stops
    // the restart caused by a flag going back to false from navigating away.
    LaunchedEffect(detailsScreenUiState.value.isDeleted, detailsScreenUiState.value.isUpdated) {
        if (detailsScreenUiState.value.isDeleted || detailsScreenUiState.value.isUpdated) {
            // After a delete or update the second argument to goToProfileScreen is true, while
            // Back and Cancel pass false for the same target.
            if (activity.editProfile) activity.finish()
            else viewModel.goToProfileScreen(
                ProfileScreen.CHOOSE_PROFILE, true
            )
        }
    }

    // Always enabled, so system back never uses the default behaviour and instead matches the
    // Cancel button exactly.
    BackHandler(true) {
        if (activity.editProfile) {
            activity.finish()
        }else{
            viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, false)
        }
    }

    // Box lets LoadingDialog be drawn after the Column, on top of all the content.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // SpaceBetween pins the title to the top and the Cancel/Save row to the bottom, with the
        // editing group in between.
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The font size reuses the dp number of a dimension resource as sp, e.g. a dimension
            // of 20dp becomes 20.sp and so follows the user's font scale. The same conversion is
            // used for every Text below.
            Text(
                text = stringResource(R.string.edit_profile),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                    fontWeight = FontWeight.W500,
                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                )
            )
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_ultra_big)))
            // imePadding keeps the avatar, name field and delete button above the on-screen
            // keyboard while the name is typed.
            Column(
                modifier = Modifier.imePadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The avatar comes from state, so it shows the current avatarUrl each time the
                // state changes.
                AvatarImageInEditMode(detailsScreenUiState.value.avatarUrl, modifier = Modifier.clickable {
                    // The avatar picker opens only through ifNetworkConnected. The previous screen
                    // is set to EDIT_PROFILE before the navigation call.
                    activity.ifNetworkConnected {
                        viewModel.updateProfileAvatarPreviousScreen(ProfileScreen.EDIT_PROFILE)
                        viewModel.goToProfileScreen(
                            ProfileScreen.PROFILE_AVATARS, true
                        )
                    }
                })

                // Controlled field: it shows state.name and hands each new text to
                // updateProfileName with EDIT_PROFILE, so the text changes only after the state is
                // updated.
                ProfileTextInputField(text = detailsScreenUiState.value.name, enterTextCallback = {
                    viewModel.updateProfileName(it, ProfileScreen.EDIT_PROFILE)
                }, modifier = Modifier.padding(top = dimensionResource(id = R.dimen.default_margin_big)))
                // Only KIDS profiles show the age-based rating list; other types skip the whole
                // block.
                if (detailsScreenUiState.value.type == Profile.ProfileType.KIDS) {
                    // Age is null when no birth date is set. The !! depends on the null test just
                    // before it, on the same state value.
                    val age: Int? =
                        if (detailsScreenUiState.value.dateOfBirth != null) TimeUtils.calculateAge(
                            detailsScreenUiState.value.dateOfBirth!!
                        ) else null
                    // Fixed caption above the rating list.
                    Text(
                        text = stringResource(R.string.kids_allowed_age_categories),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.default_margin_small))
                            .width(dimensionResource(id = R.dimen.profile_name_text_width)),
                        style = TextStyle(
                            color = colorResource(id = R.color.light_gray),
                            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                            fontFamily = FontFamily(Font(R.font.product_sans_regular))
                        )
                    )
                    // Content ratings allowed for the kid's age
                    val allowedCategories = when (age) {
                        in 0..6 -> "G, TV-G, TV-Y"
                        in 7..12 -> "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG"
                        in 13..15 -> "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG, PG-13"
                        in 16..17 -> "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG, PG-13, TV-14"
                        else -> ""
                    }
                    // Shows the string chosen by age. With an age of 9 the 7..12 branch applies. A
                    // null age, any age of 18 or more, or a negative age falls to else, so the
                    // Text is still laid out but empty.
                    Text(
                        text = allowedCategories,
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.stroke_width))
                            .width(dimensionResource(id = R.dimen.profile_name_text_width)),
                        style = TextStyle(
                            color = colorResource(id = R.color.light_gray),
                            fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                            fontFamily = FontFamily(Font(R.font.product_sans_regular))
                        )
                    )

                }
                // The default profile never shows a delete button.
                if (detailsScreenUiState.value.id != DEFAULT_PROFILE_ID) {
                    // If the shown profile's id equals the active profile id, only a warning
                    // appears and nothing is deleted.
                    Button(
                        onClick = {
                            if (detailsScreenUiState.value.id == viewModel.activeProfileId)
                                showDeleteActiveProfileWarning(activity)
                            else
                                activity.ifNetworkConnected {
                                    // The delete path checks the network twice: once before
                                    // showing the confirmation dialog, and again inside its
                                    // confirm callback, so the check also applies at the moment of
                                    // confirmation.
                                    showDeleteProfileDialog(activity) {
                                        activity.ifNetworkConnected {
                                            // If the state holds no profile object, confirming
                                            // does nothing.
                                            detailsScreenUiState.value.profile?.let { viewModel.deleteProfile(it) }
                                        }
                                    }
                                }
                        },
                        shape = RoundedCornerShape(dimensionResource(id = R.dimen.profile_corner_radius)),
                        border = BorderStroke(
                            width = dimensionResource(id = R.dimen.profile_stroke_width),
                            color = colorResource(id = R.color.light_red),
                        ),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.black)),
                        modifier = Modifier
                            .padding(top = dimensionResource(id = R.dimen.default_margin_big)),
                        contentPadding = PaddingValues(
                            horizontal = dimensionResource(id = R.dimen.default_margin),
                            vertical = dimensionResource(id = R.dimen.default_margin_smaller)
                        ),
                        content = {
                            Text(
                                text = stringResource(R.string.delete_profile),
                                style = TextStyle(
                                    color = colorResource(id = R.color.light_red),
                                    fontWeight = FontWeight.W500,
                                    fontSize = dimensionResource(R.dimen.text_normal_bigger).value.sp,
                                    fontFamily = FontFamily(Font(R.font.product_sans_regular))
                                )
                            )
                        }
                    )
                }
            }
            // Same gap as below the title, so the editing group keeps equal space above and below
            // when the column is taller than its content.
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_ultra_big)))
            // Cancel and Save sit side by side. Save's start padding puts the space between them.
            Row(
                modifier = Modifier
                    .padding(bottom = dimensionResource(id = R.dimen.default_margin_infinity_big)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel has the same branches as the BackHandler, so both leave without saving.
                Button(
                    onClick = {
                        if (activity.editProfile) activity.finish()
                        else viewModel.goToProfileScreen(
                            ProfileScreen.CHOOSE_PROFILE, false
                        )
                    },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.profile_bigger_corner_radius)),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.black)),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(id = R.dimen.default_margin),
                        vertical = dimensionResource(id = R.dimen.default_margin_smaller)
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.cancel),
                            style = TextStyle(
                                color = colorResource(id = R.color.white),
                                fontWeight = FontWeight.W500,
                                fontSize = dimensionResource(R.dimen.text_normal_bigger).value.sp,
                                fontFamily = FontFamily(Font(R.font.product_sans_regular))
                            )
                        )
                    }
                )
                // Save is enabled only while the name has a non-whitespace character: "" or "   "
                // disables it.
                Button(
                    onClick = {
                        activity.ifNetworkConnected {
                            // Save sends the state's profile to updateProfile only when the
                            // network check passes and the profile is not null. Leaving the screen
                            // then depends on isUpdated turning true in the effect above.
                            detailsScreenUiState.value.profile?.let { viewModel.updateProfile(it) }
                        }
                    },
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.profile_bigger_corner_radius)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.white),
                        disabledBackgroundColor = colorResource(id = R.color.gray_disabled)
                    ),
                    enabled = detailsScreenUiState.value.name.isNotBlank(),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(id = R.dimen.default_margin),
                        vertical = dimensionResource(id = R.dimen.default_margin_smaller)
                    ),
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.default_margin_infinity_big)),
                    content = {
                        Text(
                            text = stringResource(R.string.save),
                            style = TextStyle(
                                color = colorResource(id = R.color.black),
                                fontWeight = FontWeight.W500,
                                fontSize = dimensionResource(R.dimen.text_normal_bigger).value.sp,
                                fontFamily = FontFamily(Font(R.font.product_sans_regular))
                            )
                        )
                    }
                )
            }
        }
        // Shown while details state isLoading is true and drawn over the whole screen, because it
        // comes last in the Box.
        LoadingDialog(
            isLoading = detailsScreenUiState.value.isLoading,
        )
    }
}
