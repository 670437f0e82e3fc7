/*
 * Provides a stepper that walks a fixed list of seek distances from an integer array resource
 * instead of adding a step size. Each click moves one index along the array, clamped to its
 * bounds, and the shown text is built from a string resource, then parsed back from its first
 * space-separated token. The first and last array entries act as minimum and maximum for the range
 * check and for the button greying in reachMax and reachMin. The callback receives the distance
 * value, not its index.
 */
package io.norvaza.increment

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class PlayerSeekDistanceIncrement(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * The array must be non-empty, or seekArray[0] throws on construction.
     */
    private val seekArray =  resources.getIntArray(R.array.player_seek_distances)
    private val minValue = seekArray[0]
    private var maxValue = seekArray.last()
    private var incrementCallback: IncrementCallback? = null

    init {
        inflate(context, R.layout.increment_view_layout, this)

        findViewById<ImageView>(R.id.increase_button)?.setOnClickListener {
            changeValue(true)
        }
        findViewById<ImageView>(R.id.decrease_button)?.setOnClickListener {
            changeValue(false)
        }
    }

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

    fun setCurrentState(value: Int) {
        if (value == maxValue) {
            findViewById<ImageView>(R.id.increase_button)?.setColorFilter(resources.getColor(R.color.gray))
            findViewById<ImageView>(R.id.increase_button)?.isClickable = false
        } else if (value == minValue) {
            findViewById<ImageView>(R.id.decrease_button)?.setColorFilter(resources.getColor(R.color.gray))
            findViewById<ImageView>(R.id.decrease_button)?.isClickable = false
        }
    }

    private fun changeValue(isNext: Boolean) {
        val textView = findViewById<TextView>(R.id.increment_text)
        // The shown text starts with the seek distance, followed by its unit
        val currentText = textView.text.split(" ")[0]
        // indexOf returns -1 when the shown number is not in the array, so next lands on index 0
        // and previous becomes -1, which coerceIn also lifts to 0.
        val oldIndex = seekArray.indexOf(currentText.toInt())
        // Example with [5, 10, 30] and shown value 10: next gives index 2 and value 30; previous
        // at index 0 stays at index 0.
        val newIndex = if (isNext) {
            oldIndex.inc()
        } else {
            oldIndex.dec()
        }.coerceIn(0, seekArray.lastIndex)
        val newValue = seekArray[newIndex]

        // newValue always comes from the array, so this check compares it with the first and last
        // entries.
        if (maxValue >= newValue && minValue <= newValue) {
            textView.text = textView.resources.getString(R.string.rewind_seconds_text, newValue.toString())
            incrementCallback?.invoke(newValue)
        }

        reachMax(newValue)
        reachMin(newValue)
    }

    /**
     * Clamping does not snap to an array entry: with [5, 10, 30], setValue(7) shows 7, and the
     * next click finds index -1 and moves to 5.
     */
    fun setValue(value: Int) {
        findViewById<TextView>(R.id.increment_text)?.text =
            resources.getString(R.string.rewind_seconds_text, minOf(maxOf(minValue, value), maxValue).toString())
    }

    fun setIncrementCallback(callback: IncrementCallback) {
        incrementCallback = callback
    }

    /**
     * Forwarding the listener to both buttons lets focus on either reach the caller's listener.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        findViewById<ImageView?>(R.id.increase_button)?.onFocusChangeListener = l
        findViewById<ImageView?>(R.id.decrease_button)?.onFocusChangeListener = l
    }
}
