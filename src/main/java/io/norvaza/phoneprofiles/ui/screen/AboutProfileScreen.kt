/*
 * Shows an informational page about multiple profiles: a title, an illustration and three
 * description paragraphs in a vertically scrolling column, plus a button pinned to the bottom.
 * Both the button and the system back gesture call the view model's goToProfileScreen with
 * CHOOSE_PROFILE and false, so either way the user leaves by the same route. The whole page is
 * wrapped in a shared-bounds transition so that it animates in from, and back out to, the screen
 * that shares its transition key.
 */
package io.norvaza.phoneprofiles.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.SharedTransitionScope.ResizeMode.Companion.scaleToBounds
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.sp
import io.norvaza.core.stateflow.ProfileScreen
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phoneprofiles.R
import io.norvaza.phoneprofiles.viewmodel.ProfileScreenViewModel

/**
 * Must be called inside an active shared transition, since both scopes are required parameters and
 * are used to build the shared-bounds modifier.
 */
@Composable
fun AboutProfileScreen(viewModel: ProfileScreenViewModel, modifier: Modifier = Modifier, sharedTransitionScope: SharedTransitionScope, animatedVisibilityScope: AnimatedVisibilityScope) {
    // Intercepts the system back press while this screen is composed and replaces default back
    // handling with the same navigation as the button.
    BackHandler {
        viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, false)
    }

    // The sharedBounds and rememberSharedContentState calls below are members of
    // SharedTransitionScope, which is why the layout runs inside this receiver.
    with(sharedTransitionScope) {
        // Only an element that registers the same key string in the matching visibility scope is
        // paired with this box, and scaleToBounds scales the content to the animating bounds
        // rather than re-laying it out each frame.
        Box(
            modifier = modifier.sharedBounds(
                sharedContentState = rememberSharedContentState(
                    "TRANSITION_CHOOSE_PROFILE_TO_INFO_KEY"
                ),
                animatedVisibilityScope = animatedVisibilityScope,
                enter = fadeIn(),
                exit = fadeOut(),
                resizeMode = scaleToBounds()
            ), contentAlignment = Alignment.TopStart
        ) {
            // Padding is applied before verticalScroll, so the top margin stays fixed outside the
            // scrolling viewport instead of scrolling away with the text.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        top = dimensionResource(id = R.dimen.multiprofile_margin),
                    )
                    .verticalScroll(rememberScrollState())
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Font sizes here take the numeric value of a dp dimension and reuse it as sp, so
                // a 20dp resource becomes 20sp and still follows the user's font-scale setting.
                Text(
                    text = stringResource(id = R.string.multi_profiles), modifier = Modifier.padding(
                        top = dimensionResource(id = R.dimen.default_margin_omega_big)
                    ), style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_large).value.sp,
                        fontWeight = FontWeight.W500,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    )
                )

                // A null contentDescription marks the illustration as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.ic_multiprofiles),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(
                                id = R.dimen.default_margin_infinity_big
                            )
                        )
                        .size(
                            width = dimensionResource(
                                id = R.dimen.on_boarding_icon_width
                            ), height = dimensionResource(id = R.dimen.on_boarding_icon_height)
                        )
                )

                // All three paragraphs share about_profile_info_width, so they wrap at the same
                // column width. Only this first paragraph gets the larger top margin, which
                // separates it from the image.
                Text(
                    text = stringResource(id = R.string.main_description),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.default_margin_omega_big))
                        .width(
                            width = dimensionResource(id = R.dimen.about_profile_info_width)
                        ),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    )
                )

                // The smaller top margin groups this paragraph with the one above it.
                Text(
                    text = stringResource(id = R.string.subtitle_description),
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(
                                id = R.dimen.default_margin_smaller
                            )
                        )
                        .width(width = dimensionResource(id = R.dimen.about_profile_info_width)),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    )
                )

                // The last paragraph repeats the style of the two above it, so a change to the
                // paragraph look has to be made in all three places.
                Text(
                    text = stringResource(id = R.string.third_paragraph_profile_description),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.default_margin_smaller))
                        .width(width = dimensionResource(id = R.dimen.about_profile_info_width)),
                    style = TextStyle(
                        color = colorResource(id = R.color.white),
                        fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular)),
                    )
                )
            }
            // The button is a sibling of the column inside the Box and comes after it, so it is
            // drawn on top at the bottom centre, and long scrolled text can pass beneath it. Its
            // colour comes from getBrandColor as an ARGB Int that Color(Int) converts, read from
            // the current context at composition.
            Button(
            onClick = { viewModel.goToProfileScreen(ProfileScreen.CHOOSE_PROFILE, false) }, modifier = Modifier
                .padding(bottom = dimensionResource(id = R.dimen.default_margin_infinity_big))
                .align(Alignment.BottomCenter),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color(getBrandColor(LocalContext.current))
            ),
            shape = RoundedCornerShape(
                dimensionResource(id = R.dimen.profile_bigger_corner_radius)
            ),
            contentPadding = PaddingValues(
                horizontal = dimensionResource(id = R.dimen.default_margin),
                vertical = dimensionResource(id = R.dimen.default_margin_smaller)
            )
        ) {
            // The label uses Color.White directly instead of the white colour resource used
            // elsewhere, and it sets no font family, so it falls back to the default typeface.
            Text(
                text = stringResource(id = R.string.got_it), style = TextStyle(
                    color = Color.White,
                    fontSize = dimensionResource(id = R.dimen.text_smaller).value.sp,
                    fontWeight = FontWeight.W500
                )
            )
        }
        }
    }
}
