/*
 * Draws a Material button with rounded corners and caller-chosen colors, labelled by one styled
 * text.
 */
package norvaza.io.speedtestphone.views

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import norvaza.io.speedtestphone.R

@Composable
fun ActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, isEnabled: Boolean = true, textColor: Color, buttonColor: Color, textStyle: TextStyle) {
    // The disabled background is set to buttonColor, so turning isEnabled off does not change the
    // background. The corner radius comes from the grid_item_width dimension resource.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.grid_item_width)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonColor,
            disabledBackgroundColor = buttonColor,
        )
    ) {
        // The label gets an explicit color, so it stays textColor in both states.
        Text(text = text, color = textColor, style = textStyle)
    }
}
