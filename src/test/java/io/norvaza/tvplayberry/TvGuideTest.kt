package io.norvaza.tvplayberry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.card.MaterialCardView
import com.google.gson.JsonParser
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.testing.startStandIn
import io.norvaza.testing.stopStandIn
import io.norvaza.tvplayberry.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvplayberry.ui.fragment.tvguide.HomeTvGuideFragment
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TV guide grid opened from the sidebar: the stand-in's channels with their programmes,
 * a long press on a channel's programme makes the channel a favourite on the service, a click on it opens the live
 * player (autoplay preview on); every channel loads, beyond one page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvGuideTest {

    private lateinit var standIn: WebServiceStandIn

    @After
    fun stop() {
        stopStandIn(standIn)
    }

    @Test
    fun guideShowsChannelsWithProgrammesAndFavouritesAChannel() {
        val (tv, table) = guide(startStandIn())
        val shown = tv.texts(table)
        val news = catalogue().getAsJsonArray("channels")[0].asJsonObject.getAsJsonArray("schedule").map { it.asJsonObject["title"].asString }
        assertTrue(shown.toString(), "Norvaza News" in shown && shown.any { it in news })

        val programme = views(table).filterIsInstance<MaterialCardView>().first { it.id == R.id.wrap_container }
        // a selected programme shows its channel's programmes, and the channel plays in the preview two seconds later
        views(programme).first { it.isFocusable }.requestFocus()
        val metadata = tv.activity.findViewById<View>(R.id.tv_guide_metadata)
        val preview = metadata.findViewById<PlayerView>(R.id.player_view).player!!
        tv.until(100) { preview.isPlaying }
        assertTrue(preview.isPlaying)
        assertEquals(tv.texts(metadata).toString(), "Business Line", tv.texts(metadata).first())

        programme.performLongClick()
        tv.settle(10)
        assertTrue(tv.service("GET", "favorite/livetv/list/0/20/add_date/asc").contains("\"norvaza-"))

        programme.performClick()
        assertEquals(listOf(LiveTvPlayerActivity::class.java.name), tv.settle(10).map { it.component?.className })
    }

    @Test
    fun guideListsEveryChannelBeyondItsPageSize() {
        val more = catalogue()
        val news = more.getAsJsonArray("channels")[0].asJsonObject
        (1..205).forEach { n ->
            more.getAsJsonArray("channels").add(news.deepCopy().apply {
                addProperty("id", "extra-$n")
                addProperty("name", "Extra $n")
                addProperty("number", 100 + n)
            })
        }
        val file = Files.createTempFile("catalogue", ".json")
        Files.writeString(file, more.toString())
        val (tv, table) = guide(startStandIn(file))
        val listsAll = { views(table).filterIsInstance<RecyclerView>().any { (it.adapter?.itemCount ?: 0) > 200 } }
        // the pages come one after another from the service: on a loaded machine, later than the sidebar's settle
        tv.until(check = listsAll)
        assertTrue(listsAll())
    }

    private fun catalogue() = JsonParser.parseString(Files.readString(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE))).asJsonObject

    /** Logs in against [service] and opens the TV guide from the sidebar. */
    private fun guide(service: WebServiceStandIn): Pair<TvSession, TableRecyclerView> {
        standIn = service
        val tv = TvSession(standIn)
        tv.sidebar(R.id.tv_guide_button)
        return tv to tv.fragment<HomeTvGuideFragment>().requireView().findViewById(R.id.table_recycler_view)
    }
}
