/*
 * Checks that MutableLiveEvent hands each value set while an observer is attached to it exactly
 * once, and that an observer attached later does not receive a value set before it subscribed.
 */
package io.norvaza.core.liveevent

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventTest {

    @Test
    fun eachValueReachesAnObserverOnceAndOldValuesAreNotReplayed() {
        val event = MutableLiveEvent<Int>()
        event.value = 1
        val received = mutableListOf<Int>()
        val observer = Observer<Int> { received += it }
        event.observeForever(observer)
        event.value = 2
        event.removeObserver(observer)
        event.value = 3
        event.observeForever(observer)
        event.value = 4

        // 1 was set before any observer existed and 3 while the observer was removed, so only 2
        // and 4 arrive. A replayed 1 or 3 would show up in this list.
        assertEquals(listOf(2, 4), received)
    }
}
