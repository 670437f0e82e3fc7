/*
 * Draws a top bar in Compose with a header row and an optional category spinner below it. The
 * header row holds a logo loaded through Coil, a tappable section title with a drop-down arrow,
 * and a right-hand group with an optional trial upgrade button and up to two icon buttons. The
 * composable holds no selection state of its own: visibility comes from the Boolean flags and taps
 * go out through the callback lambdas. The trial button is the exception and calls the hosting
 * context directly. The width left over after the left-hand group decides whether the right-hand
 * group is drawn in a compact form.
 */
package io.norvaza.playberry.ui.widget

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import coil.ImageLoader
import coil.compose.AsyncImage
import coil.disk.DiskCache
import coil.request.CachePolicy
import coil.request.ImageRequest

import io.norvaza.core.interfaces.TrialButtonListener
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.CategoryPopupSpinner
import io.norvaza.playberry.R

/**
 * Every show flag only adds or removes its element, and a hidden element's resource and callback
 * are ignored. The defaulted callbacks are empty, so a shown button with no lambda is tappable but
 * does nothing. The categoryItems, categoryText, spinner flags and onCategoryItemSelected matter
 * only when showSpinner is true.
 */
@Composable
fun TopBar(
    sectionButtonText: String,
    @ColorRes sectionButtonTextColorRes: Int = R.color.white,
    onSectionButtonClick: () -> Unit,
    showTrialButton: Boolean,
    showFirstButton: Boolean,
    @DrawableRes firstButtonRes: Int = R.drawable.ic_bell_fill,
    onFirstButtonClick: () -> Unit = {},
    showSecondButton: Boolean,
    @DrawableRes secondButtonRes: Int = R.drawable.clear_recent,
    onSecondButtonClick: () -> Unit = {},

    showSpinner: Boolean,
    showSpinnerIcon: Boolean = true,
    categoryItems: List<DropdownItem> = emptyList(),
    categoryText: String = "",
    categorySpinnerEnabled: Boolean = true,
    isSpinnerUnavailable: Boolean = false,

    overlapSpinner: Boolean = false,
    onCategoryItemSelected: (DropdownItem) -> Unit = {},
) {

    // Used to build the image loader and logo request, check connectivity and reach the trial
    // listener, so all of these depend on whatever context hosts the composition.
    val context = LocalContext.current
    // One source is shared by the section title and both icon buttons, so press interactions from
    // any of them are emitted into the same source.
    val interactionSource = remember { MutableInteractionSource() }
    // The loader is remembered with no keys, so it is built once when TopBar first enters the
    // composition and is reused on every recomposition, even if the context later differs.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .diskCache {
                // The disk cache goes in an image_cache folder inside the app's cache directory,
                // and 0.02 caps it at 2% of disk space as Coil measures it.
                val cacheDir = context.cacheDir
                DiskCache.Builder()
                    .directory(cacheDir.resolve("image_cache"))
                    .maxSizePercent(0.02)
                    .build()
            }
            .build()
    }

    // Merging, rather than replacing, keeps the other properties of the inherited text style and
    // swaps only the font family. Every Text below that does not set its own family therefore
    // renders in product_sans_regular.
    CompositionLocalProvider(
        LocalTextStyle provides LocalTextStyle.current.merge(
            TextStyle(fontFamily = FontFamily(Font(R.font.product_sans_regular)))
        ),
    ) {
        // The horizontal padding applies to both the header row and the spinner section, so their
        // edges line up.
        Column(
            modifier = Modifier
                .background(colorResource(R.color.top_bar))
                .padding(horizontal = dimensionResource(R.dimen.default_margin))
        ) {
            // SpaceBetween pushes the logo and title group to the start and the button group to
            // the end. Row measures children without weight in order, so the left group takes its
            // width first and the right group gets only what is left.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.top_bar_height)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The disk cache key is fixed, so every logo source shares one disk entry. The
                    // connection_state parameter is read once per recomposition rather than
                    // observed. Coil's setParameter by default adds the value to the memory cache
                    // key, so the request is keyed differently when connected and when offline.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(BrandingUtils.logo)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .diskCacheKey("logo_image")
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .setParameter(
                                "connection_state",
                                NetworkUtils.isConnected(context)
                            )
                            .build(),
                        contentDescription = null,
                        imageLoader = imageLoader,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.tv_guide_item_height)),
                        contentScale = ContentScale.Crop
                    )

                    Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))

                    // With indication set to null the title and arrow show no ripple on tap, and
                    // the whole row forwards to onSectionButtonClick.
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onSectionButtonClick() }
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each dimension is read in dp and its number reused as sp, so a 16dp
                        // dimen gives 16.sp. Because the size comes from a dp value, this text
                        // does not scale with the user's font setting. The title stays on one line
                        // and is cut with an ellipsis.
                        Text(
                            text = sectionButtonText,
                            color = colorResource(sectionButtonTextColorRes),
                            fontSize = dimensionResource(R.dimen.text_big).value.sp,
                            fontWeight = FontWeight.W400,
                            letterSpacing = dimensionResource(R.dimen.letter_spacing_standart).value.sp,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1
                        )

                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            tint = colorResource(R.color.white)
                        )
                    }
                }

                BoxWithConstraints {
                    // Compact sizing when both icon buttons are shown and space is below the threshold
                    val tightenUpgradeRow = showFirstButton &&
                        showSecondButton &&
                        maxWidth < dimensionResource(R.dimen.upgrade_button_row_threshold)
                    // This row gets maxWidth from BoxWithConstraints, which is the header width
                    // minus the left group. The compact flag computed above therefore reacts to a
                    // long section title as well as to a narrow screen.
                    Row(
                        modifier = Modifier.padding(
                            start = dimensionResource(R.dimen.default_margin_ultra_small),
                        ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The trial button has no callback parameter and draws the standard
                        // clickable indication, unlike the icon buttons.
                        if (showTrialButton) {
                            Box(
                                modifier = Modifier
                                    .clickable(onClick = {
                                        if (context is TrialButtonListener) {
                                            // This only fires if the context object itself
                                            // implements TrialButtonListener. Any other context,
                                            // including a wrapper around such an activity, makes
                                            // the tap do nothing.
                                            context.onTrialButtonClick()
                                        }
                                    })
                                    .border(
                                        width = dimensionResource(R.dimen.padding_smallest),
                                        color = colorResource(R.color.light_red),
                                        shape = RoundedCornerShape(
                                            dimensionResource(R.dimen.button_rounded_corner)
                                        )
                                    ),
                            ) {
                                // In compact mode the label shrinks from default_margin_normal to
                                // padding_small horizontal padding and from text_small to
                                // text_smaller. Example: both icons shown and maxWidth below
                                // upgrade_button_row_threshold gives the smaller padding and font.
                                Text(
                                    text = stringResource(R.string.trial_account_upgrade),
                                    modifier = Modifier.padding(
                                        horizontal = if (tightenUpgradeRow) {
                                            dimensionResource(R.dimen.padding_small)
                                        } else {
                                            dimensionResource(R.dimen.default_margin_normal)
                                        },
                                        vertical = dimensionResource(R.dimen.padding_smallest)
                                    ),
                                    color = colorResource(R.color.light_red),
                                    fontSize = if (tightenUpgradeRow) {
                                        dimensionResource(R.dimen.text_smaller).value.sp
                                    } else {
                                        dimensionResource(R.dimen.text_small).value.sp
                                    },
                                    fontWeight = FontWeight.W500,
                                )
                            }
                        }
                        if (showFirstButton) {
                            // Only the gap before the first icon shrinks in compact mode. The gap
                            // before the second icon stays at default_margin whatever the width.
                            Spacer(
                                modifier = Modifier.width(
                                    if (tightenUpgradeRow) {
                                        dimensionResource(R.dimen.default_margin_ultra_small)
                                    } else {
                                        dimensionResource(R.dimen.default_margin)
                                    }
                                )
                            )
                            // The size is set before clickable, so the tap area matches the
                            // icon_size box. The tint forces the drawable to white whatever its
                            // own colours are.
                            Icon(
                                painter = painterResource(firstButtonRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen.icon_size))
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { onFirstButtonClick() }
                                    ),
                                tint = colorResource(R.color.white)
                            )
                        }
                        // The second icon keeps its normal spacing even when tightenUpgradeRow is
                        // true, because compact mode only changes the trial label and the first
                        // spacer.
                        if (showSecondButton) {
                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.default_margin)))
                            Icon(
                                painter = painterResource(secondButtonRes),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(dimensionResource(R.dimen.icon_size))
                                    .clickable(
                                        interactionSource = interactionSource,
                                        indication = null,
                                        onClick = { onSecondButtonClick() }
                                    ),
                                tint = colorResource(R.color.white)
                            )
                        }
                    }
                }
            }

            if (showSpinner) {
                // At this point LocalTextStyle already carries the product_sans_regular family
                // from the provider above, so the merged style keeps that font and only overrides
                // the size.
                val defaultTextStyle = LocalTextStyle.current
                val textStyle = defaultTextStyle.merge(
                    TextStyle(
                        fontSize = if (overlapSpinner) {
                            dimensionResource(R.dimen.text_smaller).value.sp
                        } else {
                            dimensionResource(R.dimen.text_small).value.sp
                        }
                    )
                )

                // The overlapping variant gets a start inset of default_margin_small and no end
                // inset. The regular variant gets default_margin at the start and
                // default_margin_small at the end.
                val padding = if (overlapSpinner) {
                    PaddingValues(
                        start = dimensionResource(R.dimen.default_margin_small)
                    )
                } else {
                    PaddingValues(
                        start = dimensionResource(R.dimen.default_margin),
                        end = dimensionResource(R.dimen.default_margin_small)
                    )
                }
                // This spacer above and the default_margin one below frame the spinner, and they
                // are added only when the spinner is shown. A bar without a spinner therefore ends
                // right at the header row's height.
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin_small)))
                // The selection lambda simply forwards the chosen DropdownItem to the caller.
                // Passing null as the icon when showSpinnerIcon is false lets the spinner be drawn
                // without its drop-down arrow.
                CategoryPopupSpinner(
                    dropdownItems = categoryItems,
                    onItemSelected = { selectedItem ->
                        onCategoryItemSelected(selectedItem)
                    },
                    overlapSpinner = overlapSpinner,
                    contentPadding = padding,
                    textStyle = textStyle,
                    text = categoryText,
                    icon = if (showSpinnerIcon) R.drawable.ic_arrow_drop_down else null,
                    isEnabled = categorySpinnerEnabled,
                    isUnavailable = isSpinnerUnavailable,
                )
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.default_margin)))
            }
        }
    }
}
