/*
 * Hosts a Compose popup spinner inside a classic Android view, so it can be placed in XML layouts
 * and driven from view code. Each public setter writes into Compose snapshot state, so assigning
 * text, items, icon, overlap or availability recomposes Content with the new values. A selection
 * flows from CategoryPopupSpinner through onItemClick, which stores the chosen text before handing
 * the item to the caller's onItemClickAction.
 */
package io.norvaza.phonecoreui.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import io.norvaza.phonecoreui.R
import io.norvaza.phonecoreui.model.DropdownItem
import io.norvaza.phonecoreui.ui.spinner.CategoryPopupSpinner

@Suppress("unused")
open class Spinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AbstractComposeView(context, attrs, defStyleAttr), IDisable {

    private var _isDisabled by mutableStateOf(false)
    override var isDisabled: Boolean
        get() = _isDisabled
        set(value) {
            _isDisabled = value
            // Mirrors the flag onto the View's own isEnabled, so the classic view and the Compose
            // content, which receives !isDisabled, stay in agreement.
            isEnabled = !value
        }

    /**
     * Shown as the current selection; onItemClick overwrites it, and item wraps it on demand.
     */
    var text by mutableStateOf("")

    /**
     * When true, Content uses only start padding and the smaller text_smaller size; when false it
     * uses start and end margins with text_small.
     */
    var overlapSpinner by mutableStateOf(false)

    /**
     * Can only be set through setSpinnerTextColorByAvailability and is passed to the spinner as
     * isUnavailable.
     */
    private var _isUnavailable by mutableStateOf(false)

    /**
     * Defaults to the drop-down arrow drawable; null is accepted and passed through unchanged.
     */
    private var _icon by mutableStateOf<Int?>(R.drawable.ic_arrow_drop_down)
    var icon: Int?
        get() = _icon
        set(value) {
            _icon = value
        }

    /**
     * Builds a new DropdownItem from the current text on every read, so it reflects the latest
     * selection but is never the instance held in items.
     */
    val item get() = DropdownItem(text = text)

    private var _items: List<DropdownItem> by mutableStateOf(emptyList())
    var items: List<DropdownItem>
        get() = _items
        set(value) {
            _items = value
        }

    /**
     * Caller hook that runs after onItemClick has already updated text; defaults to a no-op.
     */
    var onItemClickAction: (DropdownItem) -> Unit = { }

    val onItemClick: (DropdownItem) -> Unit = {
        text = it.text
        onItemClickAction(it)
    }

    var onTouchEventAction: () -> Unit = { }

    /**
     * Runs onTouchEventAction before the standard click handling, so the hook fires whether or not
     * an OnClickListener is set; the return value is still super's.
     */
    override fun performClick(): Boolean {
        onTouchEventAction()
        return super.performClick()
    }

    fun setSpinnerTextColorByAvailability(isUnavailable: Boolean) {
        _isUnavailable = isUnavailable
    }

    @Composable
    override fun Content() {
        // The font is merged into LocalTextStyle here so that LocalTextStyle.current, read further
        // down, already carries it when size and alignment are layered on top.
        CompositionLocalProvider(
            LocalTextStyle provides LocalTextStyle.current.merge(
                TextStyle(
                    fontFamily = FontFamily(
                        Font(
                            R.font.product_sans_regular
                        )
                    )
                )
            )
        ) {
            CategoryPopupSpinner(
                dropdownItems = items,
                onItemSelected = { item -> onItemClick(item) },
                overlapSpinner = overlapSpinner,
                contentPadding = if (overlapSpinner)
                    PaddingValues(start = dimensionResource(R.dimen.default_margin_small)) else
                    PaddingValues(
                        start = dimensionResource(R.dimen.default_margin),
                        end = dimensionResource(R.dimen.default_margin_small)
                    ),
                textStyle = LocalTextStyle.current
                    .merge(
                        TextStyle(
                            fontSize = if (overlapSpinner)
                                dimensionResource(R.dimen.text_smaller).value.sp else
                                dimensionResource(R.dimen.text_small).value.sp
                        )
                    )
                    .copy(
                        textAlign = if (textAlignment == TEXT_ALIGNMENT_CENTER)
                            TextAlign.Center else TextAlign.Start
                    ),
                text = text,
                icon = icon,
                isEnabled = !isDisabled,
                isUnavailable = _isUnavailable
            )
        }
    }
}
