/*
 * Builds a Material Snackbar, restyles it with app resources and shows it at once. Builder
 * collects the message, duration, icon, position and an optional view for closing the keyboard.
 * build() checks the message and hands the builder to SnackBarUtils. showSnackBar() then creates
 * the bar on the activity's content view, restyles its container and text, shows it and hides the
 * keyboard. The companion snackBar helpers apply a configuration block and call build(), so
 * configuring a bar also displays it.
 */
package io.norvaza.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import androidx.core.view.get
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import io.norvaza.core.R

class SnackBarUtils private constructor(private val builder: Builder) {

    /**
     * These values are read lazily on first use, from the builder's context. The text size integer
     * is later assigned to TextView.textSize, which is measured in sp.
     */
    private val snackBarTextSize by lazy {
        builder.context.resources
            .getInteger(R.integer.snack_bar_text_size)
            .toFloat()
    }

    private val snackBarBottomMargin by lazy {
        builder.context.resources
            .getDimensionPixelSize(R.dimen.snack_bar_bottom_margin)
    }

    private val drawablePadding by lazy {
        builder.context.resources
            .getDimensionPixelSize(R.dimen.snack_bar_drawable_padding)
    }

    class Builder(val context: Context) {

        var duration = Snackbar.LENGTH_SHORT
        /**
         * Setting the resource id also resolves drawable right away, so whichever of drawableResId
         * or drawable is assigned last wins.
         */
        var drawableResId = -1
            set(value) {
                field = value
                drawable = ContextCompat.getDrawable(context, value)
            }
        var drawable: Drawable? = null
        /**
         * This also resolves message immediately, so whichever of messageResId or message is set
         * last wins.
         */
        var messageResId = -1
            set(value) {
                field = value
                message = context.getString(value)
            }
        var message = ""
        var parentView: View? = null
        var customSnackBarPosition = false

        // The setter forms the callers use.
        @JvmName("withMessageResId") fun setMessageResId(value: Int) = apply { messageResId = value }
        @JvmName("withMessage") fun setMessage(value: String) = apply { message = value }
        @JvmName("withDrawableResId") fun setDrawableResId(value: Int) = apply { drawableResId = value }
        @JvmName("withDrawable") fun setDrawable(value: Drawable?) = apply { drawable = value }
        @JvmName("withCustomSnackBarPosition") fun setCustomSnackBarPosition(value: Boolean) = apply { customSnackBarPosition = value }

        fun build(): Snackbar {
            // A blank message fails with IllegalArgumentException before anything is shown, so
            // message or messageResId must be set.
            require(message.isNotBlank()) { "Message must not be blank" }
            return SnackBarUtils(this).showSnackBar()
        }
    }

    companion object {
        private const val IMAGE_SCALE_SIZE = 1.2

        inline fun snackBar(context: Context, block: Builder.() -> Unit) =
            Builder(context).apply(block).build()

        inline fun snackBar(fragment: Fragment, block: Builder.() -> Unit) =
            Builder(fragment.requireContext()).apply(block).build()
    }

    fun showSnackBar(): Snackbar {
        // The context is cast to AppCompatActivity, so a builder made from any other context fails
        // here with ClassCastException.
        val snackBar = (builder.context as AppCompatActivity)
            .requireViewById<View>(android.R.id.content)
            .let { Snackbar.make(it, builder.message, builder.duration) }
        setupSnackBar(snackBar.view)
        setupTextView(snackBar.view)
        snackBar.show()
        hideKeyboard()
        return snackBar
    }

    private fun setupSnackBar(parentView: View) {
        with(parentView as ViewGroup) {
            // The first child of the Snackbar's view is taken as its content layout. The
            // background drawable goes onto that layout, and the outer container's background is
            // cleared.
            val snackBarContentLayout = this[0] as SnackbarContentLayout

            snackBarContentLayout.apply {
                background = ContextCompat.getDrawable(this@with.context, R.drawable.snackbar_background)
            }
            background = null
            isFocusable = false
            snackBarContentLayout.setNewMarginBottom(snackBarBottomMargin)
            manageClicks(snackBarContentLayout)
            setupSnackBarWidth()
            if (builder.customSnackBarPosition) {
                positionCustom()
            } else {
                positionBottomCenter()
            }
        }
    }

    // Touches on the snackbar itself are consumed; touches on its container only trigger a click.
    private fun ViewGroup.manageClicks(snackBar: View) {
        snackBar.setOnTouchListener { _, _ -> true }
        setOnTouchListener { _, _ ->
            performClick()
            false
        }
    }

    private fun ViewGroup.setupSnackBarWidth() {
        (layoutParams as FrameLayout.LayoutParams).width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun ViewGroup.positionCustom() {
        // This is posted so it runs after layout, when widths are known. The x shift centres the
        // bar in its parent: a parent 1080 wide and a bar 600 wide give x = 540 - 300 = 240. A
        // parent that is not a View counts as width 0.
        post {
            x = (((parent as? View)?.width ?: 0) / 2 -
                width / 2)
                .toFloat()
        }
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM
    }

    private fun ViewGroup.positionBottomCenter() {
        (layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    }

    private fun setupTextView(parentView: View) {
        parentView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
            // The icon is sized from the text's line height and IMAGE_SCALE_SIZE.
            // setCompoundDrawablesRelative keeps the drawable's own bounds, so the bounds must be
            // set first. A null drawable leaves no icon.
            builder.drawable.resize(lineHeight, IMAGE_SCALE_SIZE)
            setCompoundDrawablesRelative(builder.drawable, null, null, null)
            compoundDrawablePadding = drawablePadding
            textSize = snackBarTextSize
            gravity = Gravity.CENTER
            setTextColor(context.getColorFromAttr(R.attr.colorOnPrimary))
        }
    }

    private fun hideKeyboard() {
        // This runs only when parentView was given; that view's window token picks the window
        // whose soft keyboard is closed.
        builder.parentView?.let {
            builder.context.getSystemService<InputMethodManager>()
                ?.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }
}
