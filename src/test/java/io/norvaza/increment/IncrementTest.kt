/*
 * Checks the Increment view and its PlayerSeekDistanceIncrement variant through their own buttons
 * and text view, recording every value passed to the increment callback. The plain view steps by
 * one and stops at its bound. The seek-distance view moves between listed distances.
 */
package io.norvaza.increment

import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IncrementTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun stepsByOneWithinTheDefaultRangeAndStopsAtTheBound() {
        val increment = Increment(context, null)
        val reported = mutableListOf<Int>()
        increment.setIncrementCallback { reported += it }
        // 15 lies above the default range, so the view shows 10, its upper bound. Setting a value
        // is not reported, since the recorded list starts at 9.
        increment.setValue(15)
        val text = increment.findViewById<TextView>(R.id.increment_text)
        assertEquals("10", text.text.toString())

        increment.findViewById<ImageView>(R.id.decrease_button).performClick()
        // The decrease goes to 9 and the increase back to the bound of 10; both steps are
        // reported.
        increment.findViewById<ImageView>(R.id.increase_button).performClick()

        assertEquals("10", text.text.toString())
        assertEquals(listOf(9, 10), reported)
        // Once at the upper bound, the increase button stops being clickable.
        assertFalse(increment.findViewById<ImageView>(R.id.increase_button).isClickable)
    }

    @Test
    fun seekDistanceStepsThroughTheListedDistances() {
        val increment = PlayerSeekDistanceIncrement(context, null)
        val reported = mutableListOf<Int>()
        increment.setIncrementCallback { reported += it }
        // 10 is a listed distance, so two increases step through 15 to 30, and each step is
        // reported.
        increment.setValue(10)

        increment.findViewById<ImageView>(R.id.increase_button).performClick()
        increment.findViewById<ImageView>(R.id.increase_button).performClick()

        assertEquals("30 sec", increment.findViewById<TextView>(R.id.increment_text).text.toString())
        assertEquals(listOf(15, 30), reported)
    }

    @Test
    fun seekDistanceStepsDownFromADistanceThatIsNotListed() {
        val increment = PlayerSeekDistanceIncrement(context, null)
        val reported = mutableListOf<Int>()
        increment.setIncrementCallback { reported += it }
        // Within the bounds, but not one of 5, 10, 15, 30 and 60.
        increment.setValue(20)

        // From the unlisted value 20, one decrease is expected to show 5 sec and report 5, the
        // smallest listed distance.
        increment.findViewById<ImageView>(R.id.decrease_button).performClick()

        assertEquals("5 sec", increment.findViewById<TextView>(R.id.increment_text).text.toString())
        assertEquals(listOf(5), reported)
    }
}
