package io.norvaza.tvplayberry

import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app-update check of the TV MainActivity: the update dialog shows when the service offers a
 * newer version than the app's, and its download button goes to the unknown-sources setting first; the
 * app's own version shows none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvUpdateTest {

    private lateinit var standIn: WebServiceStandIn

    @After
    fun stop() {
        stopStandIn(standIn)
    }

    @Test
    fun newerVersionOffersTheDownload() {
        val catalogue = Files.createTempFile("catalogue", ".json")
        Files.writeString(catalogue, Files.readString(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE))
            .replace("\"version\": \"1.0.0\"", "\"version\": \"1.1.0\""))
        val tv = session(startStandIn(catalogue))

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(tv.activity).nextStartedActivity.action)
    }

    @Test
    fun sameVersionOffersNothing() {
        session(startStandIn())
        assertTrue(ShadowDialog.getShownDialogs().none { it is AlertDialog && it.isShowing })
    }

    private fun session(service: WebServiceStandIn): TvSession {
        standIn = service
        return TvSession(standIn)
    }
}
