/*
 * Renders the profile creation form in Jetpack Compose and sends every user edit to
 * ProfileScreenViewModel, reading back a single state flow that drives all fields. The screen
 * shows an avatar picker, a name field and a kids switch. When the switch is on, an animated
 * section opens with a button that launches a Material date picker through initDatePicker, plus
 * notes that depend on the child's age. Creation goes through the activity's ifNetworkConnected
 * with a CreateProfileAction, and the screen reacts later to the state's isCreated flag: it logs
 * an age bracket, then either activates the new profile or returns to the chooser. Throughout, the
 * activity's createProfile flag decides whether leaving means finishing the activity or navigating
 * back inside it.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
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
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import io.norvaza.analytics.logKidsProfileAge
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.getBrandColor
import io.norvaza.data.entity.profile.Profile
import io.norvaza.phoneprofiles.R
import io.norvaza.phonecoreui.dialog.LoadingDialog
import io.norvaza.phonecoreui.extension.ifNetworkConnected
import io.norvaza.phoneprofiles.ui.utils.localProfileActivity
import io.norvaza.phoneprofiles.ui.views.AvatarImageInEditMode
import io.norvaza.phoneprofiles.ui.views.ProfileTextInputField
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel
import java.util.Date

/**
 * Length in milliseconds of each fade and each expand or shrink transition of the date-of-birth
 * section; tween takes milliseconds, so the section opens and closes over 250 ms.
 */
private const val ANIMATION_DURATION = 250

/**
 * Holds no state of its own: every value shown comes from createProfileScreenState, and every
 * interaction calls back into the view model or the hosting activity, so each state emission
 * recomposes the form from the latest values. The suppressions cover the Compose function naming
 * style and the deep layout nesting below.
 */
@Suppress("FunctionName", "NestedBlockDepth")
@Composable
fun CreateProfileScreen(
    viewModel: ProfileScreenViewModel,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so
    // updates are observed while the screen is visible; fields are read through state.value at
    // each use.
    val state = viewModel.createProfileScreenState.collectAsStateWithLifecycle()
    // The hosting activity comes from a composition local; its createProfile flag, its
    // supportFragmentManager and its ifNetworkConnected extension are all used below.
    val activity = localProfileActivity.current

    // Context
    val context = LocalContext.current
    // Brand colour taken from the context, used only for the switch's checked thumb and track.
    val colorBrand = Color(getBrandColor(context))
    // Resolved here because stringResource is composable and cannot be called inside the switch's
    // onCheckedChange lambda; the view model receives it whenever the kids type is toggled.
    val kidsDefaultProfileName = stringResource(R.string.kids)

    // Back pressed callback
    BackHandler {
        // Mirrors the Cancel button at the bottom: with createProfile set the activity finishes,
        // otherwise the chooser screen is shown with false as the second argument, the same value
        // Cancel passes. Keep both paths matching if either changes.
        if (activity.createProfile) activity.finish()
        else viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, false)
    }

    // Launch Side Effects
    LaunchedEffect(state.value.isCreated) {
        // The effect restarts whenever isCreated changes, but only the true case does any work, so
        // a change back to false does nothing and the block runs once per switch to true.
        if (state.value.isCreated) {
            val age = state.value.dateOfBirth?.let { TimeUtils.calculateAge(it) }
            // Buckets the age for analytics. An in check on a nullable Int returns false for null,
            // so a missing date of birth falls through to "wrong age", as does any age of 18 or
            // more or below zero; for example age 10 fails 0..6 and matches 7..12, giving "7-12".
            val ageCategory = when {
                age in 0..6 -> "0-6"
                age in 7..12 -> "7-12"
                age in 13..15 -> "13-15"
                age in 16..17 -> "16-17"
                else -> "wrong age"
            }
            // Logged before any navigation, so the event is sent whether the profile is then
            // activated or the chooser is shown; it runs for every created profile, kids or not.
            logKidsProfileAge(ageCategory)

            // In the createProfile flow the new profile is activated by the id held in state;
            // otherwise the user returns to the chooser with true as the second argument, unlike
            // the false passed by back and Cancel.
            if (activity.createProfile) viewModel.activateProfile(state.value.createdId)
            else viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, true)
        }
    }

    // The Box lets LoadingDialog, declared last, share the same area as the form column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // SpaceBetween spreads the title, the form block and the button row across the full
        // height.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Page title
            Text(
                text = stringResource(R.string.create_profile),
                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    fontWeight = FontWeight.W500,
                    color = colorResource(R.color.white),
                    fontSize = dimensionResource(R.dimen.text_big).value.sp,
                ),
            )

            // Widget holder
            Spacer(Modifier.height(dimensionResource(R.dimen.default_margin_ultra_big)))
            // imePadding adds bottom padding equal to the on-screen keyboard's height, so the name
            // field and switch move up instead of being covered while typing.
            Column(
                modifier = Modifier.imePadding(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Profile widget
                AvatarImageInEditMode(
                    imageUrl = state.value.avatarUrl,
                    modifier = Modifier.clickable {
                        // The avatar tap wraps a NavigateToAvatars action built from the view
                        // model and hands it to the activity's ifNetworkConnected, the same route
                        // the create button uses.
                        activity.ifNetworkConnected(NavigateToAvatars(viewModel))
                    },
                )
                // Profile name input field
                ProfileTextInputField(
                    text = state.value.name,
                    enterTextCallback = { name -> viewModel.updateProfileName(name, ProfileScreen.CREATE_PROFILE) },
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big)),
                )
                // Fixed width from profile_name_text_width, so the switch row and the age section
                // line up in one column below the name field.
                Column(
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.default_margin_omega_big))
                        .width(dimensionResource(R.dimen.profile_name_text_width)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Kids profile switch
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Text(
                                text = stringResource(R.string.kids_profile),
                                style = TextStyle(
                                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                                    color = colorResource(R.color.white),
                                    fontSize = dimensionResource(R.dimen.text_small).value.sp,
                                    fontWeight = FontWeight.W500,
                                ),
                            )
                            Text(
                                text = stringResource(R.string.kids_profile_description),
                                modifier = Modifier
                                    .padding(top = dimensionResource(R.dimen.default_margin_small))
                                    .width(dimensionResource(R.dimen.kids_profile_description_width)),
                                style = TextStyle(
                                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                                    color = colorResource(R.color.light_gray),
                                    fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                                ),
                            )
                        }
                        // A 56dp slot with equal spacers above and below keeps the small switch
                        // vertically centred beside the two-line label; the end padding is taken
                        // out of the 56dp, not added to it.
                        Column(
                            modifier = Modifier.size(56.dp).padding(end = dimensionResource(R.dimen.default_margin_small)),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Spacer(Modifier.height(dimensionResource(R.dimen.default_margin_bigger)))
                            // checked is derived from the state type rather than held locally, so
                            // the switch moves only once the view model updates the type;
                            // requiredSize forces 32 by 20 dp even if the parent's constraints
                            // differ.
                            Switch(
                                checked = state.value.type == Profile.ProfileType.KIDS,
                                onCheckedChange = { isChecked -> viewModel.updateProfileType(isChecked, kidsDefaultProfileName) },
                                modifier = Modifier.requiredSize(32.dp, 20.dp),
                                colors = SwitchDefaults.colors(
                                    checkedThumbColor = colorBrand,
                                    checkedTrackColor = colorBrand,
                                    uncheckedThumbColor = colorResource(R.color.white),
                                    uncheckedTrackColor = colorResource(R.color.gray_disabled),
                                ),
                            )
                            Spacer(Modifier.height(dimensionResource(R.dimen.default_margin_bigger)))
                        }
                    }

                    // Child's age input field
                    val isKidsProfile = state.value.type == Profile.ProfileType.KIDS
                    // The age section is composed only while the type is KIDS and fades and
                    // shrinks out over ANIMATION_DURATION when switched off; hiding it does not
                    // itself change dateOfBirth.
                    AnimatedVisibility(
                        isKidsProfile,
                        enter = fadeIn(tween(ANIMATION_DURATION)) + expandVertically(tween(ANIMATION_DURATION)),
                        exit = fadeOut(tween(ANIMATION_DURATION)) + shrinkVertically(tween(ANIMATION_DURATION)),
                    ) {
                        // The button opens the picker seeded with the current date of birth; the
                        // chosen date goes to updateDateOfBirth and comes back through state,
                        // which then refreshes the button label and the notes below.
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            // Age input field
                            Button(
                                onClick = {
                                    initDatePicker(
                                        dateOfBirth = state.value.dateOfBirth,
                                        fragmentManager = activity.supportFragmentManager,
                                    ) { selectedDate ->
                                        viewModel.updateDateOfBirth(selectedDate)
                                    }
                                },
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_big)),
                                shape = RoundedCornerShape(dimensionResource(R.dimen.login_widget_corner_radius)),
                                border = BorderStroke(
                                    dimensionResource(R.dimen.line_height),
                                    colorResource(R.color.gray_disabled),
                                ),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = colorResource(R.color.transparent),
                                ),
                                contentPadding = PaddingValues(dimensionResource(R.dimen.zero)),
                                content = {
                                    Row(
                                        modifier = Modifier
                                            .width(dimensionResource(R.dimen.button_width))
                                            .padding(
                                                vertical = dimensionResource(R.dimen.default_margin),
                                                horizontal = dimensionResource(R.dimen.padding_16),
                                            ),
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                    ) {
                                        // Once a date exists the label shows the computed age, for
                                        // example "Your child is 7 years old." for a
                                        // seven-year-old; that sentence is a literal template,
                                        // while the empty case uses the child_age_hint resource.
                                        Text(
                                            text = if (state.value.dateOfBirth != null) {
                                                val age = state.value.dateOfBirth?.let { TimeUtils.calculateAge(it) }
                                                "Your child is $age years old."
                                            } else {
                                                stringResource(R.string.child_age_hint)
                                            },
                                            style = TextStyle(
                                                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                                                color = colorResource(R.color.white),
                                                fontSize = dimensionResource(R.dimen.text_small).value.sp,
                                            ),
                                        )
                                        Icon(
                                            painter = painterResource(R.drawable.ic_calendar),
                                            contentDescription = "",
                                            tint = colorResource(R.color.white),
                                            modifier = Modifier
                                                .padding(end = dimensionResource(R.dimen.padding_8))
                                                .size(18.dp, 19.dp),
                                        )
                                    }
                                },
                            )

                            // Age warnings
                            val age = state.value.dateOfBirth?.let { TimeUtils.calculateAge(it) }
                            // Ages 0 to 17 get the allowed-categories text; a null age, which is
                            // the case before any date is picked, or any other value gets the
                            // general category description.
                            val ageGroupText =
                                if (age in 0..17) stringResource(R.string.kids_allowed_age_categories)
                                else stringResource(R.string.kids_age_category_description)
                            // Each bracket's list is the previous one plus further ratings, so for
                            // example age 14 falls in 13..15 and gets the list ending in PG-13; a
                            // null age or an age of 18 and over gives an empty string.
                            val ratingText =
                                if (age in 0..6) "G, TV-G, TV-Y"
                                else if (age in 7..12) "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG"
                                else if (age in 13..15) "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG, PG-13"
                                else if (age in 16..17) "G, TV-G, TV-Y, PG, TV-Y7, TV-Y7-FV, TV-PG, PG-13, TV-14"
                                else ""

                            Text(
                                text = ageGroupText,
                                modifier = Modifier.padding(top = dimensionResource(R.dimen.default_margin_small)),
                                style = TextStyle(
                                    fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                                    color = colorResource(R.color.light_gray),
                                    fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                                ),
                            )
                            // The rating line is left out for the empty string, so no blank padded
                            // Text takes space under the description.
                            if (ratingText.isNotEmpty()) {
                                Text(
                                    text = ratingText,
                                    modifier = Modifier.padding(top = dimensionResource(R.dimen.stroke_width)),
                                    style = TextStyle(
                                        textAlign = TextAlign.Start,
                                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                                        color = colorResource(R.color.light_gray),
                                        fontSize = dimensionResource(R.dimen.text_smallest).value.sp,
                                    ),
                                )
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(dimensionResource(R.dimen.default_margin_ultra_big)))
            // Cancel and create sit side by side at the bottom, spaced by the create button's
            // start padding.
            Row(
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_infinity_big)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Back navigation button
                Button(
                    onClick = {
                        if (activity.createProfile) {
                            activity.finish()
                        } else {
                            viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, false)
                        }
                    },
                    shape = RoundedCornerShape(dimensionResource(R.dimen.profile_bigger_corner_radius)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.black),
                    ),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(R.dimen.default_margin),
                        vertical = dimensionResource(R.dimen.default_margin_smaller),
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.cancel_capitalized),
                            color = colorResource(R.color.white),
                            fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin_bigger)),
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                            ),
                        )
                    },
                )
                // Proceed-with-profile-creation button
                val buttonEnabled = if (state.value.type == Profile.ProfileType.KIDS) {
                    // A kids profile needs both a non-blank name and a date of birth, while any
                    // other type needs only a non-blank name; isBlank treats whitespace as empty,
                    // so a name of three spaces keeps the button disabled.
                    !(state.value.name.isBlank() || state.value.dateOfBirth == null)
                } else !state.value.name.isBlank()
                // Creation goes through the activity's ifNetworkConnected with a
                // CreateProfileAction; the result is picked up through isCreated in the
                // LaunchedEffect above, not in this callback.
                Button(
                    onClick = { activity.ifNetworkConnected(CreateProfileAction(viewModel)) },
                    modifier = Modifier.padding(start = dimensionResource(R.dimen.default_margin_infinity_big)),
                    enabled = buttonEnabled,
                    shape = RoundedCornerShape(dimensionResource(R.dimen.profile_bigger_corner_radius)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.white),
                        disabledBackgroundColor = colorResource(R.color.gray_disabled),
                    ),
                    contentPadding = PaddingValues(
                        horizontal = dimensionResource(R.dimen.default_margin),
                        vertical = dimensionResource(R.dimen.default_margin_smaller),
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.create_profile_capitalized),
                            color = colorResource(R.color.black),
                            fontSize = dimensionResource(R.dimen.text_smaller).value.sp,
                            fontWeight = FontWeight.W500,
                            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.default_margin_bigger)),
                            style = TextStyle(
                                fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                            ),
                        )
                    },
                )
            }
        }
        // Driven by isLoading from the same state; declared after the column inside the Box, so it
        // is drawn above the form.
        LoadingDialog(isLoading = state.value.isLoading)
    }
}

/**
 * Builds and shows a Material date picker that accepts only dates from TimeUtils.get18YearsAgoDate
 * up to now, and passes the picked day to the caller as a Date. It is a plain function, not a
 * composable, so the caller supplies the fragment manager the picker dialog is shown through.
 */
internal fun initDatePicker(
    dateOfBirth: Date?,
    fragmentManager: FragmentManager,
    onDateSelected: (Date) -> Unit,
) {
    val datePickerBuilder = MaterialDatePicker.Builder.datePicker()

    // DateValidatorPointForward allows dates on or after the given point, so days before the date
    // 18 years back are disabled; this sets the oldest birth date that can be picked.
    val minAgeValidator = DateValidatorPointForward.from(TimeUtils.get18YearsAgoDate())
    // DateValidatorPointBackward.now allows only dates up to the current moment, so future birth
    // dates are disabled.
    val maxAgeValidator = DateValidatorPointBackward.now()

    // allOf makes a day selectable only when every validator accepts it, leaving just the span
    // between the two bounds.
    val compositeValidators = CompositeDateValidator.allOf(listOf(minAgeValidator, maxAgeValidator))
    // MaterialDatePicker selections are epoch milliseconds; with no stored date the picker opens
    // on today, otherwise on the stored date.
    datePickerBuilder.setSelection(dateOfBirth?.time ?: System.currentTimeMillis())
    datePickerBuilder.setCalendarConstraints(CalendarConstraints.Builder().setValidator(compositeValidators).build())
    datePickerBuilder.setTheme(R.style.MaterialCalendarTheme)

    val datePicker = datePickerBuilder.build()
    // The positive-button callback gets the selection as a Long in epoch milliseconds, wrapped
    // back into a Date; dismissing or cancelling the dialog calls nothing, so the state keeps its
    // earlier date.
    datePicker.addOnPositiveButtonClickListener { onDateSelected(Date(it)) }
    // show adds the dialog fragment under the tag "KidsDatePicker"; each tap on the age button
    // builds and shows a new picker instance.
    datePicker.show(fragmentManager, "KidsDatePicker")
}
