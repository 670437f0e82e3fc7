package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.button.MaterialButton

import io.norvaza.playberry.R
import io.norvaza.playberry.entity.DropdownItem

/**
 * MaterialButton used as a dropdown trigger: its text shows the chosen item. Clicks from touch and
 * from performClick both pass through performClick, which runs onTouchEventAction before the
 * normal click handling. onItemClick is the callback to hand to a dropdown, since it updates the
 * text before forwarding to onItemClickAction.
 */
class Spinner(
    context: Context, attrs: AttributeSet?
) : MaterialButton(context, attrs), IDisable {

    /**
     * The flag is the inverse of isEnabled; setting it also stops onTouchEvent from starting
     * clicks.
     */
    override var isDisabled: Boolean = false
        set(value) {
            field = value
            isEnabled = !value
        }

    private var overlapSpinner: Boolean = false

    var onItemClickAction: (DropdownItem) -> Unit = {}
    /**
     * Updates the label first, so onItemClickAction sees the new text through item.
     */
    val onItemClick: (DropdownItem) -> Unit = {
        this.text = it.text
        onItemClickAction(it)
    }
    var onTouchEventAction: () -> Unit = {}

    /**
     * Rebuilt from the current label on each read, so it matches whatever text is shown.
     */
    val item: DropdownItem
        get() = DropdownItem(text.toString())

    fun getOverlapSpinner(): Boolean = overlapSpinner
    /**
     * When true, it uses Body2 text with only a small start padding; when false, it uses a larger
     * start padding and a small end padding.
     */
    fun setOverlapSpinner(value: Boolean) {
        overlapSpinner = value
        if (overlapSpinner) {
            setTextAppearance(context, R.style.TextAppearance_MyTheme_Body2)
            setPaddingRelative(
                context.resources.getDimension(R.dimen.default_margin_small).toInt(), 0, 0, 0
            )
        } else {
            val iconPadding = context.resources.getDimension(R.dimen.default_margin).toInt()
            setPaddingRelative(
                iconPadding,
                0,
                context.resources.getDimension(R.dimen.default_margin_small).toInt(),
                0
            )
        }
    }

    /**
     * Every event is consumed and returns true, even while disabled; only an ACTION_UP while
     * enabled leads to a click.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP && isEnabled) {
            performClick()
        }

        return true
    }

    override fun performClick(): Boolean {
        onTouchEventAction()
        return super.performClick()
    }
}
