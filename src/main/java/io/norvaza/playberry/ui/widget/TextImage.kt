/*
 * A horizontal LinearLayout built around a MaterialButton with id text that shows an icon and a
 * label. The constructor inflates nothing and never calls initialize, so a subclass must inflate a
 * layout containing that button first and then call initialize. initialize reads the icon and text
 * resources from the TextImage styleable and routes button clicks to onClickListener. Each setText
 * call also resets the button's horizontal margins and layout weight through setUpView.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import io.norvaza.phonecoreui.widgets.IDisable
import io.norvaza.playberry.R

open class TextImage(context: Context, private val attrs: AttributeSet?) : LinearLayout(context, attrs), IDisable {
    var onClickListener: () -> Unit = {}
    /**
     * Toggles the button's enabled flag and refreshes its drawable state so the disabled look is
     * redrawn.
     */
    override var isDisabled = false
        set(disabled) {
            field = disabled
            findViewById<MaterialButton>(R.id.text).isEnabled = !disabled
            findViewById<MaterialButton>(R.id.text).refreshDrawableState()
        }

    protected open fun initialize() {
        // Reads indices 0 and 1 of the TextImage styleable as the icon and text resources, and 0
        // means the attribute is absent. The typed array is recycled in finally even if applying
        // them throws.
        context.theme?.obtainStyledAttributes(attrs, R.styleable.TextImage, 0, 0)?.apply {
            try {
                val drawableResources: Int = getResourceId(0, 0)
                val textResources: Int = getResourceId(1, 0)
                setDrawableResources(drawableResources)
                setText(textResources)
            } finally {
                recycle()
            }
        }
        // Only the button's clicks reach onClickListener; the SwitchTextImage switch has its own
        // listener.
        findViewById<MaterialButton>(R.id.text).setOnClickListener {
            onClickListener()
        }

    }


    fun setDrawableResources(drawableRes: Int = 0) {
        findViewById<MaterialButton>(R.id.text).setIconResource(drawableRes)
    }

    fun setText(text: String) {
        findViewById<MaterialButton>(R.id.text).text = text
        setUpView()
    }

    fun setText(textRes: Int) {
        // A text resource of 0 leaves the button text and margins untouched.
        if (isInvalidResource(textRes)) {
            return
        }
        findViewById<MaterialButton>(R.id.text).run {
            text = context.resources.getString(textRes)
        }

        setUpView()
    }

    /**
     * Casts the button's layoutParams to MarginLayoutParams and LinearLayout.LayoutParams, so the
     * button must sit directly in a LinearLayout or this throws ClassCastException.
     */
    private fun setUpView() {
        findViewById<MaterialButton>(R.id.text).run {
            val horizontalMargin = context.resources.getDimension(R.dimen.default_margin).toInt()
            // Top and bottom margins are captured and written back unchanged, so only the start
            // and end margins change.
            val topMargin = (layoutParams as MarginLayoutParams).topMargin
            val bottomMargin = (layoutParams as MarginLayoutParams).bottomMargin
            (layoutParams as MarginLayoutParams).run {
                marginStart = horizontalMargin
                this.topMargin = topMargin
                marginEnd = horizontalMargin
                this.bottomMargin = bottomMargin
            }
            (layoutParams as LinearLayout.LayoutParams).run {
                // Weight 1 lets the button take the row's leftover width beside its siblings.
                weight = 1f
            }
        }
    }

    protected fun isInvalidResource(resourceId: Int): Boolean {
        return resourceId == 0
    }
}
