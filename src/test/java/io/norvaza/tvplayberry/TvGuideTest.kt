package io.norvaza.tvplayberry

import com.google.gson.JsonParser
import io.norvaza.core.di.module.WebServiceSetting
import io.norvaza.standin.WebServiceStandIn
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvplayberry.ui.fragment.tvguide.HomeTvGuideFragment
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The TV guide grid (job 21) opened from the sidebar: the stand-in's channels with their programmes,
 * and a long press on a channel's programme makes the channel a favourite on the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class TvGuideTest {

    private val standIn = WebServiceStandIn.start(0)

    @After
    fun stop() {
        System.clearProperty(WebServiceSetting.PROPERTY)
        standIn.stop()
    }

    @Test
    fun guideShowsChannelsWithProgrammesAndFavouritesAChannel() {
        System.setProperty(WebServiceSetting.PROPERTY, standIn.baseUrl())
        val tv = TvSession(standIn)
        tv.sidebar(R.id.tv_guide_button)
        val table = tv.fragment<HomeTvGuideFragment>().requireView().findViewById<TableRecyclerView>(R.id.table_recycler_view)
        val shown = tv.texts(table)
        val news = JsonParser.parseString(Files.readString(Paths.get(WebServiceStandIn.DEFAULT_CATALOGUE))).asJsonObject
            .getAsJsonArray("channels")[0].asJsonObject.getAsJsonArray("schedule").map { it.asJsonObject["title"].asString }
        assertTrue(shown.toString(), "Norvaza News" in shown && shown.any { it in news })

        tv.views(table).first { it.id == R.id.wrap_container && it.isLongClickable }.performLongClick()
        tv.settle(10)
        assertTrue(tv.service("GET", "favorite/livetv/list/0/20/add_date/asc").contains("\"norvaza-news\""))
    }
}
