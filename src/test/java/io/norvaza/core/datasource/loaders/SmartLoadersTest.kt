/*
 * Each test builds SwitchLoader or SmartUpdater from anonymous Mapper, ApiHelper and DAO helpers
 * that share one mutable list as the cache and a counter of server calls. JUnit makes a fresh
 * instance for each test, so both start empty.
 */
package io.norvaza.core.datasource.loaders

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.error.ResponseError
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.response.base.EmptyResponse
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response

/** The cache-or-server choice of the switch loader and the smart updater, over an in-memory cache and a scripted server. */
class SmartLoadersTest {

    private val cache = mutableListOf<String>()
    private var serverCalls = 0

    /**
     * The server answers a and b, or a 503 when serverUp is false; the mapper upper-cases, and
     * save replaces the whole cache.
     */
    private fun loader(fetch: Boolean, serverUp: Boolean = true) = SwitchLoader(
        object : Mapper<List<String>, List<String>> {
            override fun fromRequestToResult(data: List<String>) = data.map { it.uppercase() }
        },
        object : ApiHelper<List<String>> {
            override suspend fun load(): NetworkResponse<List<String>, ResponseError> {
                serverCalls++
                return if (serverUp) NetworkResponse.Success(listOf("a", "b"), Response.success(listOf("a", "b")))
                else NetworkResponse.ServerError(null, Response.error<Any>(503, "".toResponseBody()))
            }
        },
        object : SaveDaoHelper<List<String>> {
            override suspend fun save(data: List<String>) { cache.clear(); cache.addAll(data) }
        },
        object : LoadDaoHelper<List<String>> {
            override suspend fun load() = cache.toList()
        },
        fetch
    )

    @Test
    fun withoutFetchAFilledCacheIsUsedAndAnEmptyOneAsksTheServer() = runBlocking {
        // Without fetch and with an empty cache, the server is asked once, and the upper-cased
        // result ends up in the cache.
        assertEquals(listOf("A", "B"), loader(fetch = false).load().data)
        assertEquals(1, serverCalls)
        assertEquals(listOf("A", "B"), cache)

        // A second loader over the filled cache answers from it, and the call count stays at 1.
        assertEquals(listOf("A", "B"), loader(fetch = false).load().data)
        assertEquals(1, serverCalls)
    }

    @Test
    fun withFetchTheServerWinsAndItsFailureFallsBackToTheCache() = runBlocking {
        // The cache starts with OLD, yet with fetch the server answer wins and replaces it.
        cache.add("OLD")
        assertEquals(listOf("A", "B"), loader(fetch = true).load().data)
        assertEquals(1, serverCalls)

        // The server fails, yet the result is SUCCESS and carries the A and B cached by the
        // previous load instead of an error.
        val down = loader(fetch = true, serverUp = false).load()
        assertEquals(State.SUCCESS, down.state)
        assertEquals(listOf("A", "B"), down.data)
        assertEquals(2, serverCalls)
    }

    @Test
    fun aServerUpdateThatThrowsReturnsAndCachesTheRevertedValue() = runBlocking {
        val updater = SmartUpdater(
            object : ApiHelper<EmptyResponse> {
                // The API throws instead of returning an error response, so update must catch the
                // exception itself.
                override suspend fun load(): NetworkResponse<EmptyResponse, ResponseError> = throw IllegalStateException("down")
            },
            object : SaveDaoHelper<String> {
                override suspend fun save(data: String) { cache.add(data) }
            },
            onRevert = { "old" }
        )

        // update reports SUCCESS with the onRevert value, and the last value written to the cache
        // is that value, not "new".
        val updated = updater.update("new")
        assertEquals(State.SUCCESS, updated.state)
        assertEquals("old", updated.data)
        assertEquals("old", cache.last())
    }
}
