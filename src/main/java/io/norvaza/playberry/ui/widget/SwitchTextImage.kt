/*
 * A settings row that adds a SwitchCompat to the labelled button row from TextImage and reports
 * toggles through onSwitchChangeListener. The constructor inflates the switch layout into this
 * view before calling initialize, because every lookup goes through findViewById on the inflated
 * children. The switch stays invisible until the first setChecked runs. That first call also snaps
 * the thumb into place, so the starting state never animates. When a branding colour exists,
 * checked and unchecked tints for thumb and track are derived from it and from the theme's
 * colorControlNormal.
 */
package io.norvaza.playberry.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.getColorFromAttr
import io.norvaza.playberry.R

class SwitchTextImage(context: Context, attrs: AttributeSet?) : TextImage(context, attrs) {

    private var isChecked = false
    /**
     * Stays true until the first posted setChecked block runs, which reveals the switch once.
     */
    private var isInitialCheck = true
    var onSwitchChangeListener: () -> Unit = { }
    /**
     * Only gates the listener call inside setChecked; user clicks still invoke
     * onSwitchChangeListener.
     */
    var shouldNotifyListener = true

    init {
        View.inflate(context, R.layout.switch_text_item_layout, this).run {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initialize()
    }

    private fun getSwitcher(): SwitchCompat {
        return findViewById(R.id.switcher)
    }

    fun getSwitcherToggle(): SwitchCompat {
        return getSwitcher()
    }

    fun isChecked(): Boolean {
        return getSwitcher().isChecked
    }

    fun setChecked(checked: Boolean) {
        // The update runs later on the UI thread, so isChecked() called right after this returns
        // still reports the previous state.
        post {
            isChecked = checked
            getSwitcher().isChecked = checked
            if (isInitialCheck) {
                // Skips the thumb slide animation so the switch appears already in its state when
                // it first becomes visible.
                getSwitcher().jumpDrawablesToCurrentState()
                getSwitcher().visibility = View.VISIBLE
                isInitialCheck = false
            }
            if (shouldNotifyListener) {
                onSwitchChangeListener()
            }
        }
    }

    override fun initialize() {
        super.initialize()

        getSwitcher().run {
            // Hidden until the first setChecked so the default unchecked position never flashes.
            visibility = View.INVISIBLE
            setOnClickListener {
                onSwitchChangeListener()
            }
        }

        setupBranding()
    }

    fun addOnClickListener(onClick: () -> Unit) {
        // Replaces the click listener set in initialize, so onClick runs before the change
        // listener.
        getSwitcher().setOnClickListener {
            onClick()
            onSwitchChangeListener()
        }
    }

    fun resetOnClickListener(onClick: () -> Unit) {
        // Unlike addOnClickListener, this drops the onSwitchChangeListener call entirely.
        getSwitcher().setOnClickListener {
            onClick()
        }
    }

    fun blockSwitching() {
        // Any change that turns the switch on is immediately set back to unchecked.
        getSwitcher().setOnCheckedChangeListener { _, _ -> getSwitcher().isChecked = false }
    }

    private fun setupBranding() {
        // Without a branding colour, the switch keeps its theme tints.
        BrandingUtils.getColor()?.let { brandingColor ->
            val trackColors = IntArray(2)
            val thumbColors = IntArray(2)

            thumbColors[0] = brandingColor

            thumbColors[1] = context.getColorFromAttr(R.attr.colorControlNormal)

            // Checked track is the brand colour halfway to black, and the unchecked track is
            // colorControlNormal 80% toward black.
            trackColors[0] = ColorUtils.blendARGB(brandingColor, Color.BLACK, BLEND_RATIO_NORMAL)
            trackColors[1] = ColorUtils.blendARGB(context.getColorFromAttr(R.attr.colorControlNormal), Color.BLACK, BLEND_RATIO_HIGH)

            // ColorStateList takes the first matching state set, and the empty set matches
            // everything, so state_checked must come first.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )

            getSwitcher().run {
                thumbTintList = ColorStateList(states, thumbColors)
                trackTintList = ColorStateList(states, trackColors)
            }
        }
    }

    companion object {
        private const val BLEND_RATIO_NORMAL = 0.5f
        private const val BLEND_RATIO_HIGH = 0.8f
    }
}
