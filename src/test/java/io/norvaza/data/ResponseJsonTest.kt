/*
 * Parses hand-written JSON with a plain Gson instance into the response classes and checks that
 * each snake_case key lands in the expected property. Gson maps by field name or serialized name,
 * so renaming either one makes the matching assertion fail.
 */
package io.norvaza.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.news.NewsResponse
import io.norvaza.data.response.user.UserLoginResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The JSON keys that the mappers read, as the stand-in web service writes them.
 */
class ResponseJsonTest {

    /**
     * A default Gson uses no naming policy. A snake_case key can therefore reach a camelCase
     * property only through that property's own serialized name.
     */
    private val gson = Gson()

    @Test
    fun loginKeys() {
        val login = gson.fromJson(
            """{"data":{"token":"t1","token_type":"Bearer","service":{"name":"S","color":"#112233","logo_large":"big","logo_small":"small"}}}""",
            UserLoginResponse::class.java
        )
        assertEquals("t1", login.data?.token)
        // token_type reaching tokenType, and logo_large reaching logoLarge, show that the renamed
        // keys are mapped, not only the keys that match a property name.
        assertEquals("Bearer", login.data?.tokenType)
        assertEquals("#112233", login.data?.service?.color)
        assertEquals("big", login.data?.service?.logoLarge)
    }

    @Test
    fun sportEventListKeys() {
        // The TypeToken keeps the generic argument, which a class literal would lose to erasure,
        // so the items are parsed as SportEventItem.
        val type = object : TypeToken<ItemListResponse<SportEventItem>>() {}.type
        val list: ItemListResponse<SportEventItem> = gson.fromJson(
            """{"data":[{"id":"e1","title":"Final","event_date":"2024-05-01T18:00:00","duration":90,
               "is_favorite":true,"history":{"id":"e1","data":{"seconds":60,"watched":false}},
               "category":{"id":7,"name":"Football","index":2,"logo_url":"l","is_genre":false,
               "has_accessible_infos":true,"trial_access_type":1}}, null]}""",
            type
        )
        val event = list.data!![0]!!
        assertEquals("2024-05-01T18:00:00", event.event_date)
        assertEquals(90, event.duration)
        assertEquals(true, event.isFavorite)
        assertEquals(60, event.history?.data?.seconds)
        assertEquals(7, event.category?.id)
        assertEquals(false, event.category?.isGenre)
        assertEquals(1, event.category?.trialAccessType)
        // The null array element stays null in the list; it is neither dropped nor filled in.
        assertNull(list.data[1])
    }

    @Test
    fun newsKeysAndIncompleteEntries() {
        val news = gson.fromJson(
            """{"data":[{"id":1,"title":"T","text":"x","date_from":"2024-01-01","should_not_close":true,
               "type":"auth_qr_code","payload":{"qr_code_url":"https://q"}},{"id":2,"text":"no title"}]}""",
            NewsResponse::class.java
        )
        val first = news.data!![0]
        assertEquals("https://q", first.payload?.qrCodeUrl)
        assertEquals(true, first.shouldNotClose)
        assertFalse(first.checkIsNull())
        // The second entry has no title and lacks most fields, and checkIsNull reports it as
        // incomplete. The complete first entry is not reported.
        assertTrue(news.data[1].checkIsNull())
    }
}
