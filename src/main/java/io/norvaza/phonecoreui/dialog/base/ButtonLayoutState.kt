package io.norvaza.phonecoreui.dialog.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize

/**
 * Tracks button measurement and layout information for BaseAlertDialog.
 */
internal class ButtonLayoutState(
    private val buttonHorizontalPaddingPx: Int
) {
    /**
     * These are plain fields, not Compose state. Changing them does not recompute useColumnLayout
     * until the next size or text-width update.
     */
    var availableWidthPx = 0
    var spaceBetweenPx = 0
    var buttonCount = 0
    /**
     * Only this field is observable state, so only its changes trigger recomposition.
     */
    var useColumnLayout by mutableStateOf(false)
    /**
     * Keyed by ButtonType.name, and a repeated update for the same key overwrites the previous
     * value.
     */
    private val buttonSizes = mutableMapOf<String, IntSize>()
    private val buttonTextWidths = mutableMapOf<String, Int>()

    /**
     * Updates the measured size for a button and recalculates layout preference.
     *
     * @param key button identifier.
     * @param size measured size of the button.
     */
    fun updateButtonSize(key: ButtonType, size: IntSize) {
        buttonSizes[key.name] = size
        useColumnLayout = shouldUseColumnLayout()
    }

    /**
     * Updates the measured text width for a button and recalculates layout preference.
     *
     * @param key button identifier.
     * @param textWidth measured text width in pixels.
     */
    fun updateButtonTextWidth(key: ButtonType,textWidth: Int) {
        buttonTextWidths[key.name] = textWidth
        useColumnLayout = shouldUseColumnLayout()
    }

    /**
     * Determines whether a column layout is required based on available width and button content widths.
     *
     * @return true when buttons should be stacked vertically.
     */
    fun shouldUseColumnLayout(): Boolean {
        // Keeps the row layout until every counted button has reported a size and a positive width
        // is known.
        if (buttonSizes.size < buttonCount || availableWidthPx <= 0) {
            return false
        }
        val totalButtonWidth = buttonSizes.values.sumOf { it.width }
        // Example: buttons of 100, 120 and 90 px with 8 px spacing need 310 + 2 * 8 = 326 px.
        val totalSpacing = if (buttonCount > 1) (buttonCount - 1) * spaceBetweenPx else 0
        val requiredWidth = totalButtonWidth + totalSpacing
        val hasHorizontalOverflow = requiredWidth > availableWidthPx
        var hasWidthOverflow = false
        for ((key, textWidth) in buttonTextWidths) {
            val buttonSize = buttonSizes[key]
            // Skips text widths for buttons that have no measured size yet.
            val buttonWidth = buttonSize?.width ?: continue
            // Padding applies on both sides, so a 100 px button with 12 px padding fits text up to
            // 76 px.
            val availableTextWidth = buttonWidth - (buttonHorizontalPaddingPx * 2)
            if (textWidth > availableTextWidth) {
                hasWidthOverflow = true
                break
            }
        }
        return hasHorizontalOverflow || hasWidthOverflow
    }
}
