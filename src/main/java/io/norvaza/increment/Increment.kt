/*
 * Provides a numeric stepper: a text view showing an integer between increase and decrease image
 * buttons. The constructor inflates the layout, reads the step, minimum and maximum from XML
 * attributes, and wires both buttons to changeValue. changeValue reads the number back from the
 * text, adds the step, and writes and reports the result only when it lies in [minValue,
 * maxValue]. reachMax and reachMin then grey out and disable a button whose limit equals the new
 * value, and restore it otherwise. The text view is the only record of the current value, so it
 * must hold an integer whenever a button is clicked.
 */
package io.norvaza.increment

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class Increment(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var minValue: Int = DEFAULT_MIN_VALUE
    private var incrementSize: Int = DEFAULT_INCREMENT_SIZE
    private var maxValue: Int = DEFAULT_MAX_VALUE
    private var incrementCallback: IncrementCallback? = null

    /**
     * Attributes are applied in the order step, minimum, maximum, with defaults 1, 0 and 10 when
     * an attribute is absent, and the TypedArray is recycled once read.
     */
    init {
        inflate(context, R.layout.increment_view_layout, this)
        val array: TypedArray? = context.obtainStyledAttributes(attrs, R.styleable.Increment)

        if (array != null) {
            setIncrementSize(array.getInt(R.styleable.Increment_incrementSize, DEFAULT_INCREMENT_SIZE))
            setMinValue(array.getInt(R.styleable.Increment_minValue, DEFAULT_MIN_VALUE))
            setMaxValue(array.getInt(R.styleable.Increment_maxValue, DEFAULT_MAX_VALUE))
            array.recycle()
        }

        // Both buttons share changeValue, the increase button passing +incrementSize and the
        // decrease button passing -incrementSize.
        findViewById<ImageView>(R.id.increase_button)?.setOnClickListener {
            changeValue(incrementSize)
        }
        findViewById<ImageView>(R.id.decrease_button)?.setOnClickListener {
            changeValue(-incrementSize)
        }
    }

    /**
     * Only an exact match disables the button: with max 10 and step 1, going from 9 to 10 turns
     * the increase button gray and unclickable, and any other value makes it white and clickable
     * again.
     */
    private fun reachMax(value: Int) {
        if (maxValue == value) {
            findViewById<ImageView>(R.id.increase_button)?.setColorFilter(resources.getColor(R.color.gray))
        } else {
            findViewById<ImageView>(R.id.increase_button)?.setColorFilter(resources.getColor(R.color.white))
        }
        findViewById<ImageView>(R.id.increase_button)?.isClickable = value != maxValue
    }

    private fun reachMin(value: Int) {
        if (minValue == value) {
            findViewById<ImageView>(R.id.decrease_button)?.setColorFilter(resources.getColor(R.color.gray))
        } else {
            findViewById<ImageView>(R.id.decrease_button)?.setColorFilter(resources.getColor(R.color.white))
        }
        findViewById<ImageView>(R.id.decrease_button)?.isClickable = value != minValue
    }

    /**
     * Only greys and disables, never re-enables; max is tested first, so when min equals max only
     * the increase button is affected.
     */
    fun setCurrentState(value: Int) {
        if (value == maxValue) {
            findViewById<ImageView>(R.id.increase_button)?.setColorFilter(resources.getColor(R.color.gray))
            findViewById<ImageView>(R.id.increase_button)?.isClickable = false
        } else if (value == minValue) {
            findViewById<ImageView>(R.id.decrease_button)?.setColorFilter(resources.getColor(R.color.gray))
            findViewById<ImageView>(R.id.decrease_button)?.isClickable = false
        }
    }

    /**
     * Example: text "9", step 3, max 10 gives newValue 12, so the text stays "9" and no callback
     * fires, yet the button states are still recomputed from 12.
     */
    private fun changeValue(increment: Int) {
        val textView = findViewById<TextView>(R.id.increment_text)
        // toInt throws NumberFormatException if the shown text is not an integer.
        val value = textView.text.toString().toInt()
        var newValue = value + increment

        if (maxValue >= newValue && minValue <= newValue) {
            textView.text = newValue.toString()
            incrementCallback?.invoke(newValue)
        }

        reachMax(newValue)
        reachMin(newValue)
    }

    fun setIncrementSize(value: Int) {
        incrementSize = value
    }

    /**
     * These setters only store the bound; they neither clamp the shown text nor refresh the button
     * states.
     */
    fun setMinValue(value: Int) {
        minValue = value
    }

    fun setMaxValue(value: Int) {
        maxValue = value
    }

    /**
     * Clamps into [minValue, maxValue]: with 0 and 10, setValue(15) shows "10"; no callback fires
     * and button states are left as they are.
     */
    fun setValue(value: Int) {
        findViewById<TextView>(R.id.increment_text)?.text = minOf(maxOf(minValue, value), maxValue).toString()
    }

    fun setIncrementCallback(callback: IncrementCallback) {
        incrementCallback = callback
    }

    companion object {
        private const val DEFAULT_INCREMENT_SIZE = 1
        private const val DEFAULT_MIN_VALUE = 0
        private const val DEFAULT_MAX_VALUE = 10
    }

    /**
     * Forwarding the listener to both buttons lets focus on either button reach the same listener
     * as focus on the container.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        findViewById<ImageView?>(R.id.increase_button)?.onFocusChangeListener = l
        findViewById<ImageView?>(R.id.decrease_button)?.onFocusChangeListener = l
    }
}
