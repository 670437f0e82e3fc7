/*
 * A TextImage row holding a Spinner. It inflates its layout, then calls initialize(), and passes
 * its disabled state on to the spinner.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import io.norvaza.phonecoreui.widgets.Spinner
import io.norvaza.playberry.R

class SpinnerTextImage(context: Context, attrs: AttributeSet?) :
    TextImage(context, attrs) {

    init {
        inflate(context, R.layout.spinner_text_item_layout, this)
            .layoutParams = ViewGroup.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT)

        initialize()
    }

    val spinner: Spinner
    get() = findViewById(R.id.spinner)

    /**
     * The setter updates both the base and the spinner so they stay in step; the getter reads only
     * the base value.
     */
    override var isDisabled: Boolean
        get() = super.isDisabled
        set(value) {
            super.isDisabled = value
            spinner.isDisabled = value
        }
}
