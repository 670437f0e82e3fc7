/*
 * Draws a single-line, rounded text field for a profile name, capped at 20 characters, with a hint
 * shown while the name is blank. The field is controlled by its caller: it shows the given text
 * and hands each accepted edit to enterTextCallback. It keeps no text state of its own, so the
 * caller must pass the new value back in as text or the field will not change.
 */
package io.norvaza.phoneprofiles.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.sp
import io.norvaza.core.utils.getBrandColor
import io.norvaza.phoneprofiles.R

/**
 * Longer input is dropped whole rather than trimmed, so pasting 25 characters leaves the field at
 * its previous value.
 */
private const val MAX_TEXT_LENGTH = 20

@Composable
fun ProfileTextInputField(
    text: String,
    enterTextCallback: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    val textStyle = TextStyle(
        color = colorResource(id = R.color.white),
        fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
        fontFamily = FontFamily(Font(R.font.product_sans_regular))
    )

    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)

    // The cursor takes the brand color read from the current context.
    val cursorBrush = SolidColor(Color(getBrandColor(context = context)))

    // Remembered per callback, so the same lambda is reused across recompositions until
    // enterTextCallback changes.
    val onValueChange = remember(enterTextCallback) {
        { it: String ->
            // Ignore input longer than MAX_TEXT_LENGTH
            if (it.length <= MAX_TEXT_LENGTH) {
                // An edit of exactly 20 characters still passes; a 21st typed character is ignored
                // and the field keeps showing the caller's text.
                enterTextCallback(it)
            }
        }
    }

    BasicTextField(
        modifier = modifier
            .width(dimensionResource(id = R.dimen.profile_name_text_width))
            .height(dimensionResource(id = R.dimen.profile_name_text_height))
            .background(
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.default_rounded_corner)),
                color = colorResource(id = R.color.dark_gray)
            ),
        value = text,
        onValueChange = onValueChange,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        cursorBrush = cursorBrush
    ) {
        // The decoration box pads the inner text and places the hint at the same top-start
        // position.
        Box(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.default_margin_normal),
                end = dimensionResource(id = R.dimen.default_margin_normal),
                top = dimensionResource(id = R.dimen.default_margin_small)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Blank includes whitespace-only text, so a name made only of spaces still shows the
            // hint behind it.
            if (text.isBlank()) {
                Text(
                    stringResource(id = R.string.name_hint),
                    style = TextStyle(
                        color = colorResource(id = R.color.gray_disabled),
                        fontSize = dimensionResource(id = R.dimen.text_small).value.sp,
                        fontFamily = FontFamily(Font(R.font.product_sans_regular))
                    )
                )
            }
            // This draws the editable text itself, placed after the hint so it is drawn on top of
            // it.
            it()
        }
    }
}
