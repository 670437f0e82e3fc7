/*
 * Hosts the alert dialog's button area as a composable function object. A full-width Column,
 * arranged top and start, wraps a full-width BoxWithConstraints, which calls
 * BaseAlertDialogBoxContent with every constructor value in the constructor's order.
 */
package io.norvaza.phonecoreui.dialog.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density

internal class BaseAlertDialogColumn(
    private val buttonLayoutState: ButtonLayoutState,
    private val density: Density,
    private val neutralButtonText: String?,
    private val negativeButtonText: String?,
    private val positiveButtonText: String?,
    private val positiveButtonTextColor: Color,
    private val buttonTextStyle: TextStyle,
    private val onPositiveButtonClick: () -> Unit,
    private val closeByPositiveClick: Boolean,
    private val onDismiss:  () -> Unit,
    private val negativeButtonTextColor: Color,
    private val onNegativeButtonClick: () -> Unit,
    private val closeByNegativeClick: Boolean,
    private val neutralButtonTextColor: Color,
    private val onNeutralButtonClick: () -> Unit,
    private val closeByNeutralClick: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // BoxWithConstraints makes the incoming size constraints available inside its content
            // scope.
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Arguments are passed by position, and several share a type (three Colors, three
                // Booleans, four no-argument click lambdas), so swapping two of them would still
                // compile.
                BaseAlertDialogBoxContent(
                    buttonLayoutState,
                    density,
                    neutralButtonText,
                    negativeButtonText,
                    positiveButtonText,
                    positiveButtonTextColor,
                    buttonTextStyle,
                    onPositiveButtonClick,
                    closeByPositiveClick,
                    onDismiss,
                    negativeButtonTextColor,
                    onNegativeButtonClick,
                    closeByNegativeClick,
                    neutralButtonTextColor,
                    onNeutralButtonClick,
                    closeByNeutralClick
                )
            }
        }
    }
}
