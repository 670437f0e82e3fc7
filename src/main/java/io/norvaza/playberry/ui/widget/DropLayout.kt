/*
 * A collapsible section whose header toggles the layout between a collapsed and an expanded
 * height. Opening asks heightCalculateCallback for the content height. Each change rotates the
 * header image and animates height and background colour. The isAnimating flag refuses overlapping
 * animations. Disabling closes the section, and a close refused during an animation is retried
 * from that animation's end callback.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import io.norvaza.phonecoreui.utils.AnimationUtils
import io.norvaza.phonecoreui.widgets.IDisable
import io.norvaza.playberry.R

class DropLayout(context: Context,  attrs: AttributeSet?) : LinearLayout(context, attrs), IDisable {
    /**
     * This changes only when an animation actually starts, so a refused toggle leaves it
     * unchanged.
     */
    var isOpened = false
        private set
    private var isAnimating = false
    /**
     * Returns the content height in pixels without the header; the default 0 triggers the fallback
     * in animateOpen.
     */
    var heightCalculateCallback: () -> Int = {0}

    init {
        inflate(context, R.layout.drop_layout, this)
            .layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        val head = findViewById<DropLayoutHead>(R.id.head)

        val attrArray = context.theme.obtainStyledAttributes(attrs, R.styleable.DropLayout, 0, 0)
        try {
            attrArray.apply {
                // Missing attributes give 0, which is passed to the head as is.
                val imageDrawable = getResourceId(R.styleable.DropLayout_headerItemImageDrawable, 0)
                val textResource = getResourceId(R.styleable.DropLayout_headerItemText, 0)

                head?.setDrawableResources(imageDrawable)
                head?.setText(textResource)
            }
        } finally {
            attrArray.recycle()
        }

        val onClickAction: () -> Unit = {
            animateOpenClose()
        }

        head.setOnClickListener{
            onClickAction()
        }
        head.setOnClickListener(View.OnClickListener {
            onClickAction()
        })
    }

    /**
     * Disabling marks the head and blocks its clicks. An open section is closed; if an animation
     * is running, that close is refused and endCallback closes it later.
     */
    override var isDisabled: Boolean = false
        set(value) {
            field = value
            findViewById<DropLayoutHead>(R.id.head)?.isDisabled = value
            findViewById<DropLayoutHead>(R.id.head)?.isEnabled = !value
            if (value && isOpened) {
                animateClose()
            }
        }

    private fun animateOpenClose() {
        if (isOpened) {
            animateClose()
        } else {
            animateOpen()
        }
    }

    private fun animateClose() {
        val newHeight = context.resources.getDimension(R.dimen.default_drop_layout_height).toInt()
        // animate returns true when it starts, so a started close sets isOpened to false. A
        // refused close sets it to true, which keeps the section open.
        isOpened = !animate(newHeight, R.color.light_black, R.color.dark_gray)
    }

    private fun animateOpen() {
        val margin = context.resources.getDimension(R.dimen.default_margin_small).toInt()
        val headerHeight = context.resources.getDimension(R.dimen.default_drop_layout_height).toInt()
        // Example: the callback returns 300 and the header is 120, giving 420. If the callback
        // returns 0, the total is 120, which is not above the header, so header height times
        // childCount is used instead, 360 with three children.
        var dropHeight = heightCalculateCallback() + headerHeight
        if (dropHeight <= headerHeight) {
            dropHeight = headerHeight * childCount
        }
        // A refused open leaves isOpened false.
        isOpened = animate(dropHeight + margin, R.color.dark_gray, R.color.light_black)
    }

    /**
     * Returns whether an animation started. The colours are resource ids handed to AnimationUtils.
     */
    private fun animate(newHeight: Int, startColor: Int, endColor: Int): Boolean {
        if (isAnimating) {
            return false
        }
        isAnimating = true
        // A disable that arrives while opening has its close refused, so the close runs here once
        // the height animation ends.
        val endCallback: () -> Unit = {
            isAnimating = false
            if (isDisabled && isOpened) {
                animateClose()
            }
        }
        val head = findViewById<DropLayoutHead>(R.id.head)
        // Each started animation rotates the header image once, whether it opens or closes.
        head.image.let {
            AnimationUtils.rotateView(it)
        }
        AnimationUtils.animateHeight(this, newHeight, endCallback)
        AnimationUtils.animateColor(this, startColor, endColor)

        return true
    }
}
