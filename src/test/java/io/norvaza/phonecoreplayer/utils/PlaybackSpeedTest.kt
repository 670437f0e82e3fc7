package io.norvaza.phonecoreplayer.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaybackSpeedTest {

    /**
     * The players show the dialog options and apply the value at the chosen index, and start at
     * the index of normal speed: each label must name the speed at its index.
     */
    @Test
    fun eachSpeedOptionNamesTheSpeedAtItsIndex() {
        val values = getPlaybackSpeedValues()
        val options = getPlaybackSpeedDialogOptions()

        assertEquals(values.size, options.size)
        values.forEachIndexed { index, speed ->
            assertEquals(speed, options[index].removeSuffix("x").toFloat(), 0f)
        }
        assertEquals("1.0x", options[values.indexOf(INITIAL_PLAYBACK_SPEED_VALUE)])
    }
}
