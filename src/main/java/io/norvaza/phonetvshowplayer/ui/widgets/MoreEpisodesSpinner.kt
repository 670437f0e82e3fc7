/*
 * Renders the anchor of a Spinner view through Compose, taking height, text, icon, alignment and
 * enabled state from inherited members. A font is provided once through LocalTextStyle, and then
 * merged again with white colour, a size from a dimension resource and an alignment, so both
 * layers reach the anchor text. Clicks on the anchor go back to the view's own performClick.
 */
package io.norvaza.phonetvshowplayer.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import io.norvaza.phonecoreui.ui.spinner.components.SpinnerAnchor
import io.norvaza.phonecoreui.widgets.Spinner
import io.norvaza.phonetvshowplayer.R

class MoreEpisodesSpinner : Spinner {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    @Composable
    override fun Content() {
        // Merging onto the current style keeps every attribute already set and replaces only the
        // font family.
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.merge(
                TextStyle(
                    fontFamily = FontFamily(Font(io.norvaza.phonecoreui.R.font.product_sans_regular))
                )
            )
        ) {
            // Converts the inherited pixel height to dp so the Compose anchor matches the view's
            // measured height.
            val buttonHeight = with(LocalDensity.current) { height.toDp() }

            // With overlapSpinner set, only start padding is applied and no end gap is left;
            // otherwise default_margin pads both sides.
            val spinnerPadding =
                if (overlapSpinner) {
                    PaddingValues(
                        start = dimensionResource(io.norvaza.phonecoreui.R.dimen.default_margin)
                    )
                } else {
                    PaddingValues(
                        horizontal = dimensionResource(io.norvaza.phonecoreui.R.dimen.default_margin)
                    )
                }

            SpinnerAnchor(
                modifier = Modifier
                    .height(buttonHeight)
                    .wrapContentWidth(),
                text = text,
                textStyle = LocalTextStyle.current.merge(
                    TextStyle(
                        color = Color.White,
                        fontSize =
                        dimensionResource(R.dimen.text_smaller).value.sp,
                        textAlign = if (textAlignment == View.TEXT_ALIGNMENT_CENTER) TextAlign.Center else TextAlign.Start
                    )
                ),
                contentPadding = spinnerPadding,
                isEnabled = !isDisabled,
                performClick = { performClick() },
                icon = icon,
                expanded = false
            )
        }
    }

}
