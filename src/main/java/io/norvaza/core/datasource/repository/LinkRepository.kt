/*
 * Stores the user's M3U link in shared preferences and loads M3U playlists as categories with
 * their live TV entries. The m3uLink property reads and writes the M3U key, and save simply goes
 * through its setter. getM3u fetches any given URL on the IO dispatcher and maps the result with
 * M3uMapper. logout clears the cache and, depending on a stored flag, may also drop the saved
 * link.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.mapper.M3uMapper
import io.norvaza.core.datasource.repository.interfaces.LinkRepo
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Repository of  M3u stuff
 */
class LinkRepository @Inject constructor(private val plainApi: PlainApi , private val cacheUtils : CacheUtils, sharedPreferenceUtil: SharedPreferenceUtil): AbsRepository(sharedPreferenceUtil), LinkRepo {

    companion object {
        private const val  M3U = "M3U"
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        /**
         * If SAVE_LOGIN_ID was never stored, logout keeps the link.
         */
        private const val DEFAULT_SAVE_LOGIN = true
    }



    override fun save(m3uLink: String?) {
        this.m3uLink = m3uLink
    }




    override var m3uLink: String?
        get() = getSharedPreferenceUtil().loadObject(M3U,String::class.java)
        set(value) {
            // A null link is written as an empty string instead of removing the key; only logout
            // removes it.
            getSharedPreferenceUtil().insertObject(M3U,value ?: "")
        }

    override suspend fun getM3u(url : String) : StatefulData<List<LiveTvCategoryAndLiveTvs>> {
        // The URL comes from the caller, not from the stored m3uLink.
        return withContext(getDispatcherIO()) {

            val serverLoader = ServerLoader(
                mapper = M3uMapper ,
                apiHelper = PlainApiHelper(plainApi, url)
            )

            serverLoader.load()

        }
    }




    override suspend fun logout(){
        withContext(getDispatcherIO()){
            // The cache is cleared on every logout, whatever the flag says.
            cacheUtils.clearCache()
            // Forget the saved link unless the user chose to keep the login
            if(!getSharedPreferenceUtil().loadBoolean(SAVE_LOGIN_ID,DEFAULT_SAVE_LOGIN)){
                getSharedPreferenceUtil().remove(M3U)
            }
        }
    }



}
